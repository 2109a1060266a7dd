/*
 * Cipher-style contract: report block and output sizes, initialise from a config, then transform
 * byte blocks.
 */
package unnamed;

import org.bouncycastle.crypto.InvalidCipherTextException;

public interface BlockCipher {
    int getBlockSize();

    void init(BaseCameraConfig cameraConfig);

    int getOutputSize();

    byte[] processBlock(int arg1, byte[] arg2)
            throws InvalidCipherTextException;
}
