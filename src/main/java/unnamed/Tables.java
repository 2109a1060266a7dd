package unnamed;

/** Allocation of the white-box cipher's round tables. */
public final class Tables {
    private Tables() {
    }

    /** 4 x 4 x depth rows of 16 bytes. */
    public static byte[][][][] allocate(int depth) {
        return new byte[4][4][depth][16];
    }
}
