package unnamed;

/** Character access from the end of a string. */
public final class CharAccess {
    private CharAccess() { }

    /** The n-th character from the end: charAt("ABC", 1) is 'C'. */
    public static char charAt(String s, int n) {
        return s.charAt(s.length() - n);
    }
}
