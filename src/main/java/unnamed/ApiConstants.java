package unnamed;

/** A hidden constant with the shift it was encoded with. */
public final class ApiConstants {
    public final String encodedPrefix;
    public final int shift;

    public ApiConstants(String encodedPrefix, int shift) {
        this.encodedPrefix = encodedPrefix;
        this.shift = shift;
    }
}
