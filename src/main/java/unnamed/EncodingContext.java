package unnamed;

import java.io.IOException;

/**
 * Lost internal of a bundled library, written from its callers (JsonEncoderContext): only the members they use.
 */
public interface EncodingContext {
    EncodingContext add(FieldDescriptor p0, Object p1) throws IOException;

    EncodingContext add(Object p0, Object p1) throws IOException;

    ValueEncoderContext add(String p0) throws IOException;

    ValueEncoderContext addBoolean(boolean p0) throws IOException;

    EncodingContext addInt(FieldDescriptor p0, int p1) throws IOException;

    EncodingContext addLong(FieldDescriptor p0, long p1) throws IOException;
}
