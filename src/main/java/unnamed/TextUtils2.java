package unnamed;

/** Text helpers of the soft token. */
public final class TextUtils2 {
    private TextUtils2() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
