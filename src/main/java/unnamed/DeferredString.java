package unnamed;

/**
 * Holds one of the code's hidden strings and builds its text only when first asked. This project
 * decodes none of them: toString() hands the input back unchanged, as the text of the given object,
 * or of the given parts joined in order.
 */
public final class DeferredString {
    private final Object[] parts;
    private String text;

    public DeferredString(Object source) {
        this(new Object[]{source});
    }

    public DeferredString(Object[] parts) {
        this.parts = parts;
    }

    @Override
    public synchronized String toString() {
        if (text == null) {
            StringBuilder builder = new StringBuilder();
            for (Object part : parts) {
                builder.append(part);
            }
            text = builder.toString();
        }
        return text;
    }
}
