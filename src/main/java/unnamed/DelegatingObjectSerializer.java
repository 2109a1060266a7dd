package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;

import java.io.IOException;

/**
 * Serializer that hands every value to the wrapped serializer, passing its
 * own type handler for plain serialization.
 */
public final class DelegatingObjectSerializer extends JsonSerializer<Object>
{

    public final TypeSerializer typeSerializer;
    public final JsonSerializer<Object> valueSerializer;

    public DelegatingObjectSerializer(TypeSerializer typeSerializer, JsonSerializer<?> valueSerializer)
    {
        this.typeSerializer = typeSerializer;
        // Unchecked cast. The wrapped serializer then receives every value, so it must handle
        // whatever is passed in.
        this.valueSerializer = (JsonSerializer<Object>) valueSerializer;
    }

    @Override
    public final Class<Object> handledType() {
        // Reports Object because any value is accepted.
        return Object.class;
    }

    @Override
    public final void serialize(Object value, JsonGenerator gen, SerializerProvider provider) throws IOException, JsonProcessingException {
        // Plain serialization still writes type information, using the handler given at
        // construction.
        this.valueSerializer.serializeWithType(value, gen, provider, this.typeSerializer);
    }

    @Override
    public final void serializeWithType(Object value, JsonGenerator gen, SerializerProvider provider, TypeSerializer typeSer) throws IOException, JsonProcessingException {
        // A handler passed in by the caller takes precedence over the stored one.
        this.valueSerializer.serializeWithType(value, gen, provider, typeSer);
    }
}
