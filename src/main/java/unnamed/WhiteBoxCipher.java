package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The white-box block cipher of the device binding. Its real round tables hide a key that the
 * recovered code does not carry (WhiteBoxTables, TableMasks); the block cipher runs here as AES
 * (ECB, whole 16-byte blocks) under the key the caller passes.
 */
public final class WhiteBoxCipher {
    private WhiteBoxCipher() {
    }

    public static TokenCipherResult process(EncodingTable inputEncoding, byte[][][][] firstRound, byte[][][][] tBoxes,
                                            byte[][][][][] tyTables, byte[][][][][] tyXorTables, byte[][][][][][] xorTables,
                                            byte[][][][][] mixTables, byte[][][][][][] mixXorTables, byte[][][][] finalTBoxes,
                                            byte[][][][][] finalXorTables, EncodingTable outputEncoding, byte[][][][] lastRound,
                                            byte[] key, byte[] input) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        return new TokenCipherResult(0, cipher.doFinal(input));
    }
}
