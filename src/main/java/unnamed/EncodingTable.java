package unnamed;

/** A byte encoding of the white-box cipher's input or output: 16 lookup rows of 256. */
public final class EncodingTable {
    public final byte[][] rows = new byte[16][256];
}
