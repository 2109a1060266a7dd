package unnamed;

import java.io.IOException;

/**
 * Implemented by types that produce their own binary encoding, as EncodedObject2 does through its
 * delegate.
 */
public interface Encodable
{
    /**
     * Return the object in binary encoding format.
     *
     * @return a byte array representation of the object.
     * @throws IOException on an I/O error.
     */
    byte[] getEncoded() throws IOException;
}
