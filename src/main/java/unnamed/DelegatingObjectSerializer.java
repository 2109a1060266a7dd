package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;

import java.io.IOException;

/**
 * Serializer that hands every value to the wrapped serializer, passing its
 * own type handler for plain serialization.
 */
public final class DelegatingObjectSerializer extends BaseSerializer<Object>
{

    public final TypeHandler typeSerializer;
    public final BaseSerializer<Object> valueSerializer;

    public DelegatingObjectSerializer(TypeHandler typeSerializer, BaseSerializer<?> valueSerializer)
    {
        this.typeSerializer = typeSerializer;
        // Unchecked cast. The wrapped serializer then receives every value, so it must handle
        // whatever is passed in.
        this.valueSerializer = (BaseSerializer<Object>) valueSerializer;
    }

    @Override
    public final Class<Object> handledType() {
        // Reports Object because any value is accepted.
        return Object.class;
    }

    @Override
    public final void serialize(Object value, JsonGenerator gen, com.fasterxml.jackson.databind.c_2 provider) throws IOException, JsonProcessingException {
        // Plain serialization still writes type information, using the handler given at
        // construction.
        this.valueSerializer.serializeWithType(value, gen, provider, this.typeSerializer);
    }

    @Override
    public final void serializeWithType(Object value, JsonGenerator gen, com.fasterxml.jackson.databind.c_2 provider, TypeHandler typeSer) throws IOException, JsonProcessingException {
        // A handler passed in by the caller takes precedence over the stored one.
        this.valueSerializer.serializeWithType(value, gen, provider, typeSer);
    }
}
