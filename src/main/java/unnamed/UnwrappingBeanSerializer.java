/*
 * Bean serializer that keeps a NameTransformer alongside its BeanSerializerBase state and carries
 * it into every copy that the with... methods build. serialize and serializeWithType write no
 * object start or end themselves. When g is set they delegate to m or l, and when g and e are both
 * unset they delegate to p; asArraySerializer returns this unchanged.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;

public final class UnwrappingBeanSerializer
    extends BeanSerializerBase
{
    /**
     * Set by the two-argument constructor, while the copying constructors take it from src.
     */
    public final NameTransformer property;

    public UnwrappingBeanSerializer(BeanSerializerBase src,
            NameTransformer property)
    {
        super(src, property);
        this.property = property;
    }

    public UnwrappingBeanSerializer(UnwrappingBeanSerializer src,
            ObjectIdWriter objectIdWriter, Object filterId)
    {
        super(src, objectIdWriter, filterId);
        property = src.property;
    }

    public UnwrappingBeanSerializer(UnwrappingBeanSerializer src,
            String[] toIgnore)
    {
        super(src, toIgnore);
        property = src.property;
    }

    public UnwrappingBeanSerializer(UnwrappingBeanSerializer src,
            ObjectIdWriter objectIdWriter)
    {
        // src.e fills the slot that the filter id takes in the three-argument constructor.
        super(src, objectIdWriter, src.e);
        property = src.property;
    }

    @Override
    public final JsonSerializer<Object> g(NameTransformer prop) {
        return new UnwrappingBeanSerializer(this, prop);
    }

    @Override
    public final void serialize(Object bean, JsonGenerator jgen, SerializerProvider provider)
            throws IOException, JsonGenerationException
    {
        if(g != null) {
            m(bean, jgen, provider, false);
            return;
        }
        if(e != null) {
            q(provider);
            throw null;
        }
        p(bean, jgen, provider);
    }

    @Override
    public final void serializeWithType(Object bean, JsonGenerator gen, SerializerProvider prov,
            TypeSerializer typeSer)
                    throws IOException, JsonGenerationException
    {
        // With FAIL_ON_UNWRAPPED_TYPE_IDENTIFIERS enabled, the call fails before anything is
        // written. Otherwise typeSer is used only on the l path and is not passed to p.
        if(prov.isEnabled(SerializationFeature.FAIL_ON_UNWRAPPED_TYPE_IDENTIFIERS)) {
            throw new JsonMappingException("Unwrapped property requires use of type information: can not serialize without " +
                    "disabling `SerializationFeature.FAIL_ON_UNWRAPPED_TYPE_IDENTIFIERS`");
        }

        if(g != null) {
            l(bean, gen, prov, typeSer);
            return;
        }
        if(e != null) {
            q(prov);
            throw null;
        }
        p(bean, gen, prov);
    }

    @Override
    public final BeanSerializerBase withObjectIdWriter(ObjectIdWriter objectIdWriter) {
        return new UnwrappingBeanSerializer(this, objectIdWriter);
    }

    @Override
    public final BeanSerializerBase withIgnorals(String[] toIgnore) {
        return new UnwrappingBeanSerializer(this, toIgnore);
    }

    @Override
    public final BeanSerializerBase asArraySerializer() {
        // can't turn into array, so:
        return this;
    }

    @Override
    public final BeanSerializerBase withFilterId(Object filterId) {
        // g goes into the object id writer slot, so the copy keeps this serializer's g and takes
        // the new filter id.
        return new UnwrappingBeanSerializer(this, g, filterId);
    }

    @Override
    public final String toString() {
        return "UnwrappingBeanSerializer for "+a_5.getName();
    }
}
