package unnamed;

/** One step of the MD5 rounds. */
public final class DigestMath {
    private DigestMath() {
    }

    public static int step(int value, int word, int constant, int shift, int add) {
        return Integer.rotateLeft(value + word + constant, shift) + add;
    }
}
