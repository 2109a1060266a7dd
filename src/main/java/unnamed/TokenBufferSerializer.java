package unnamed;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;

public final class TokenBufferSerializer<T> extends ValueSerializerBase<T> {
    public TokenBufferSerializer(Class<?> cls) {
        super(cls, 0);
    }

    @Override
    public final void serialize(T value, JsonGenerator jsonGenerator, com.fasterxml.jackson.databind.c_2 provider) throws IOException, JsonGenerationException {
        value.toString();
        ((BufferedTokens) jsonGenerator).getClass();
        throw new UnsupportedOperationException("Called operation not supported for TokenBuffer");
    }

    @Override
    public final void serializeWithType(T value, JsonGenerator jsonGenerator, com.fasterxml.jackson.databind.c_2 provider, TypeInfoWriter typeWriter) throws IOException, JsonProcessingException {
        // The type prefix is already written when serialize throws, so the final line is never
        // reached.
        typeWriter.writeTypePrefix(jsonGenerator, value);
        serialize(value, jsonGenerator, provider);
        throw null;
    }
}
