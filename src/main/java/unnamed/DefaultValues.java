package unnamed;

public final class DefaultValues extends BaseDefaults {

    /**
     * Always 0; set once in the static initializer below.
     */
    public static final int ZERO;

    static {
        int value = 0;
        ZERO = value;
    }
}
