package unnamed;

/** One step of the SHA-1 rounds: the sum of the mixed value, the schedule word, the round constant and the fifth word. */
public final class WordArithmetic {
    private WordArithmetic() {
    }

    public static int round(int mixed, int word, int constant, int fifth) {
        return mixed + word + constant + fifth;
    }
}
