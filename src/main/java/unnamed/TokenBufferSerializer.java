/*
 * A Jackson serializer that refuses to write values: serialize always throws
 * UnsupportedOperationException, and the typed variant writes the type prefix first, then ends in
 * the same exception.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.fasterxml.jackson.databind.util.TokenBuffer;

import java.io.IOException;

public final class TokenBufferSerializer<T> extends StdSerializer<T> {
    /**
     * The boolean form of the StdSerializer constructor accepts a Class<?> for the generic T.
     */
    public TokenBufferSerializer(Class<?> cls) {
        super(cls, false);
    }

    @Override
    public final void serialize(T value, JsonGenerator jsonGenerator, SerializerProvider provider) throws IOException, JsonGenerationException {
        // A null value throws NullPointerException, and a generator that is not a TokenBuffer
        // throws ClassCastException, before the unsupported-operation exception is reached.
        value.toString();
        ((TokenBuffer) jsonGenerator).getClass();
        throw new UnsupportedOperationException("Called operation not supported for TokenBuffer");
    }

    @Override
    public final void serializeWithType(T value, JsonGenerator jsonGenerator, SerializerProvider provider, TypeSerializer typeWriter) throws IOException, JsonProcessingException {
        typeWriter.writeTypePrefixForObject(value, jsonGenerator);
        serialize(value, jsonGenerator, provider);
        throw null;
    }
}
