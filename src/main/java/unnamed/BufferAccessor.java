package unnamed;

/**
 * Lost internal of Firebase ML's protobuf runtime (a memory accessor), written from its callers
 * (MemoryAccessor2, which holds one): only the members they use; its writes' work no caller tells.
 */
public final class BufferAccessor extends MemoryAccessor2 {
    @Override
    public void putObject(Object obj, long offset, Object value) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void write(long offset, com.google.android.gms.internal.firebase_ml.k1 data) {
        throw new UnsupportedOperationException();
    }
}
