package unnamed;

/** Joins two texts. */
public final class Envelope {
    private Envelope() {
    }

    public static String combine(String start, String end) {
        return start + end;
    }
}
