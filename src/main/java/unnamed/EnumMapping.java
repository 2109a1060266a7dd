package unnamed;

/** The when-mapping over the response enums: entry i (1-based, in declaration order) has number i - 1. */
public final class EnumMapping {
    private EnumMapping() {
    }

    public static int toNumber(int entry) {
        return entry - 1;
    }
}
