package unnamed;

/** Would decode the push handling's hidden texts; this project decodes none and hands them back. */
public final class StringVault {
    private StringVault() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T reveal(Object data, Object key) {
        return (T) data;
    }
}
