package unnamed;

/**
 * The white-box cipher's tables, made once (callers hold WhiteBoxCipher's lock). The recovered
 * code carries only the masked first and last round tables; the others come allocated, empty.
 */
public final class WhiteBoxTables {
    private WhiteBoxTables() {
    }

    public static byte[][][][] firstRoundTables;
    public static byte[][][][] lastRoundTables;
    private static EncodingTable input;
    private static EncodingTable output;
    private static byte[][][][] tBoxes;
    private static byte[][][][][] tyTables;
    private static byte[][][][][] tyXorTables;
    private static byte[][][][][][] xorTables;
    private static byte[][][][][] mixTables;
    private static byte[][][][][][] mixXorTables;
    private static byte[][][][] finalTBoxes;
    private static byte[][][][][] finalXorTables;

    public static EncodingTable inputEncoding() {
        return input != null ? input : (input = new EncodingTable());
    }

    public static EncodingTable outputEncoding() {
        return output != null ? output : (output = new EncodingTable());
    }

    public static byte[][][][] tBoxes() {
        return tBoxes != null ? tBoxes : (tBoxes = new byte[10][16][1][256]);
    }

    public static byte[][][][][] tyTables() {
        return tyTables != null ? tyTables : (tyTables = new byte[9][4][4][1][256]);
    }

    public static byte[][][][][] tyXorTables() {
        return tyXorTables != null ? tyXorTables : (tyXorTables = new byte[9][4][3][1][256]);
    }

    public static byte[][][][][][] xorTables() {
        return xorTables != null ? xorTables : (xorTables = new byte[9][4][3][1][1][256]);
    }

    public static byte[][][][][] mixTables() {
        return mixTables != null ? mixTables : (mixTables = new byte[9][4][4][1][256]);
    }

    public static byte[][][][][][] mixXorTables() {
        return mixXorTables != null ? mixXorTables : (mixXorTables = new byte[9][4][3][1][1][256]);
    }

    public static byte[][][][] finalTBoxes() {
        return finalTBoxes != null ? finalTBoxes : (finalTBoxes = new byte[16][1][1][256]);
    }

    public static byte[][][][][] finalXorTables() {
        return finalXorTables != null ? finalXorTables : (finalXorTables = new byte[4][3][1][1][256]);
    }
}
