package unnamed;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.jsontype.impl.StdTypeResolverBuilder;
import com.fasterxml.jackson.databind.jsontype.impl.TypeDeserializerBase;

import java.util.ArrayList;

/**
 * Builder/factory that produces the type serializer and type deserializer
 * used for polymorphic type handling.
 */
public interface TypeResolverBuilder<T extends TypeResolverBuilder<T>>
{
    /**
     * Class used when no subtype can be resolved; may be absent.
     */
    Class<?> getDefaultImpl();

    /**
     * Builds the deserializer for baseType. The subtypes list is raw and untyped.
     */
    TypeDeserializerBase buildTypeDeserializer(DeserializationConfig config, JavaType baseType, ArrayList subtypes);

    TypeSerializer buildTypeSerializer(SerializationConfig config, JavaType baseType, ArrayList subtypes);

    /**
     * Returns TypeResolverBuilderImpl rather than the self type T.
     */
    StdTypeResolverBuilder init(JsonTypeInfo.Id idType, TypeIdResolver idRes);

    /**
     * Method called to construct a builder instance with specified
     * default impl class.
     */
    StdTypeResolverBuilder withDefaultImpl(Class defaultImpl);
}
