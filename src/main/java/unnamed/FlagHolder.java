package unnamed;

/** The flag the native library sets for the flag check: null until it has run, 1 when it found its mark. */
public final class FlagHolder {
    private FlagHolder() {
    }

    public static volatile Integer value;
}
