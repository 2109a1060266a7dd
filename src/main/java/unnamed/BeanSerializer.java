/*
 * Serializes a bean through the shared logic of BeanSerializerBase and builds variants of itself.
 * Each with* method makes a new instance from this one with one setting replaced.
 * unwrappingSerializer wraps this serializer with a name transformer, and asArraySerializer
 * switches to an array form only when three settings are all absent.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JavaType;

import java.io.IOException;

public final class BeanSerializer extends BeanSerializerBase {
    public BeanSerializer(JavaType type, SerializerSettings beanProperties, PropertySerializer[] properties, PropertySerializer[] filteredProperties) {
        super(type, beanProperties, properties, filteredProperties);
    }

    public BeanSerializer(BeanSerializerBase src, ObjectIdHandler objectIdWriter, Object filterId) {
        super(src, objectIdWriter, filterId);
    }

    public BeanSerializer(BeanSerializerBase src, String[] toIgnore) {
        super(src, toIgnore);
    }

    @Override
    public final Serializer<Object> unwrappingSerializer(PropertyNameTransformer transformer) {
        return new UnwrappingBeanSerializer(this, transformer);
    }

    @Override
    public final void serialize(Object bean, JsonGenerator jgen, com.fasterxml.jackson.databind.c_2 provider) throws IOException, JsonGenerationException {
        // When g is set, the whole write goes to m with a true flag and nothing else here runs; g
        // is the value that withFilterId passes on as the object-id argument.
        if (this.g != null) {
            m(bean, jgen, provider, true);
            return;
        }
        jgen.I();
        if (this.e != null) {
            q(provider);
            throw null;
        }
        p(bean, jgen, provider);
        jgen.e();
    }

    @Override
    public final BeanSerializerBase withObjectIdWriter(ObjectIdHandler objectIdWriter) {
        // Keeps the current e as the filter argument, so only the object-id handler changes;
        // withFilterId mirrors this by keeping g.
        return new BeanSerializer(this, objectIdWriter, this.e);
    }

    @Override
    public final BeanSerializerBase withFilterId(Object filterId) {
        return new BeanSerializer(this, this.g, filterId);
    }

    @Override
    public final BeanSerializerBase withIgnoredProperties(String[] toIgnore) {
        return new BeanSerializer(this, toIgnore);
    }

    @Override
    public final BeanSerializerBase asArraySerializer() {
        // If any of these three is set, this serializer is returned unchanged, so the array
        // variant is built only when all three are null.
        if (this.g != null || this.d != null || this.e != null) {
            return this;
        }
        return new BeanArraySerializer(this);
    }

    @Override
    public final String toString() {
        return "BeanSerializer for ".concat(this.a_5.getName());
    }
}
