package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (VoiceTagTokenizer): only the members they use.
 */
public class ScratchBuffer {
    public byte[] data;
    public int limit;
    public int position;

    public void advance(int p0) {
    }

    public Object readByte() {
        throw new UnsupportedOperationException();
    }
}
