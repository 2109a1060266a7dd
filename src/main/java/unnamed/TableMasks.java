package unnamed;

/**
 * The masks of the white-box cipher's stored round tables. The recovered code does not carry
 * them: zero masks leave the stored tables as they are.
 */
public final class TableMasks {
    private TableMasks() {
    }

    public static final byte[] firstMask = new byte[512];
    public static final byte[] lastMask = new byte[512];
}
