package unnamed;

/** Lost internal of a bundled library, written from its caller (ByteUtils): string building helpers. */
public final class TextBuilders {
    private TextBuilders() {
    }

    /** Appends each part to the builder and gives the whole text. */
    public static String appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
