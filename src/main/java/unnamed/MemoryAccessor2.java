/*
 * Abstract accessor for writing an object reference or data at a long offset, with one shared
 * NativeAccessor and one BufferAccessor instance.
 */
package unnamed;

public abstract class MemoryAccessor2 {
    public static final NativeAccessor nativeAccessor = new NativeAccessor();
    public static final BufferAccessor bufferAccessor = new BufferAccessor();

    public abstract void putObject(Object obj, long offset, Object value);

    public abstract void write(long offset, com.google.android.gms.internal.firebase_ml.k1 data);
}
