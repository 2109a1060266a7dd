/*
 * Jackson serializer for lists of strings. createContextual picks the element serializer for a
 * property. When none is found, or the chosen one is the standard implementation,
 * _elementSerializer stays null and strings go straight to the generator. serialize,
 * serializeWithType and the two element loops share one rule: null elements go through the
 * provider's m call, and other elements through either the element serializer or the generator.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.c_2;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;

import java.io.IOException;
import java.util.List;

@StdImpl
public final class StringListSerializer extends StdSerializerBase implements ContextAwareSerializer
{
    /**
     * Shared instance with no element serializer, so it writes strings by the default path.
     */
    public final static StringListSerializer INSTANCE = new StringListSerializer(null);

    public final ValueSerializer<String> _elementSerializer;

    public StringListSerializer(ValueSerializer<?> elemSer) {
        super(List.class);
        _elementSerializer = (ValueSerializer<String>) elemSer;
    }

    @Override
    public ValueSerializer<?> createContextual(c_2 serializers,
            PropertyInfo property) throws JsonMappingException
    {
        ValueSerializer<?> ser = null;
        // Property may name its own content serializer
        if (property != null) {
            AnnotatedMember m = property.getMember();
            if (m != null) {
                Object convDef = serializers.y().c(m);
                if (convDef != null) {
                    ser = serializers.I(convDef);
                }
            }
        }
        ValueSerializer<?> serDef = _elementSerializer;
        // The property's own serializer takes precedence over the current one, and whichever is
        // chosen then goes through the converting lookup.
        ser = SerializerSupport.findConvertingSerializer(serializers, property, ser == null ? serDef : ser);
        if (ser == null) { // none yet; do we know the type?
            ser = serializers.w(String.class, property);
        } else { // otherwise apply caller-specified property
            ser = serializers.G(property, ser);
        }

        // Optimization: default serializer just writes String, so we can avoid a call:
        if (ClassHelper.isStdImpl(ser)) {
            ser = null;
        }
        // Returning this when the resolved serializer is unchanged avoids creating an equal
        // instance for every property.
        if ((ser == serDef) && (_elementSerializer == serDef)) {
            return this;
        }
        return new StringListSerializer(ser);
    }

    @Override
    public void serialize(Object value, JsonGenerator g, c_2 provider)
        throws IOException, JsonGenerationException
    {
        @SuppressWarnings("unchecked")
        final List<String> list = (List<String>) value;
        final int len = list.size();
        // A one-element list skips the surrounding g.H and g.b calls only when the provider
        // reports the unwrapping feature; otherwise it is written like any other list.
        if (len == 1) {
            if (provider.H(SerializationFeature.WRITE_SINGLE_ELEM_ARRAYS_UNWRAPPED)) {
                if (_elementSerializer == null) {
                    serializeDefault(list, g, provider, 1);
                } else {
                    serializeElements(list, g, provider, 1);
                }
                return;
            }
        }
        g.H();
        if (_elementSerializer == null) {
            serializeDefault(list, g, provider, len);
        } else {
            serializeElements(list, g, provider, len);
        }
        g.b();
    }

    @Override
    public final void serializeWithType(Object value, JsonGenerator g, c_2 ctxt, TypeInfoSerializer typeSer)
            throws IOException, JsonProcessingException
    {
        @SuppressWarnings("unchecked")
        final List<String> list = (List<String>) value;
        final int len = list.size();
        // With type information, the type serializer's prefix and suffix enclose the elements in
        // place of the g.H and g.b calls.
        typeSer.writeTypePrefix(g, list);
        if (_elementSerializer == null) {
            serializeDefault(list, g, ctxt, len);
        } else {
            serializeElements(list, g, ctxt, len);
        }
        typeSer.writeTypeSuffix(g, list);
    }

    public final void serializeElements(List<String> value, JsonGenerator g, c_2 provider, int len)
        throws IOException
    {
        // The index lives outside the try so the wrapped exception can name the failing element; a
        // failure on the third string reports index 2.
        int i = 0;

        try {
            ValueSerializer<String> elemSer = _elementSerializer;
            for (; i < len; ++i) {
                String elem = value.get(i);
                if (elem == null) {
                    provider.m(g);
                } else {
                    elemSer.serialize(elem, g, provider);
                }
            }
        } catch (Exception e) {
            SerializerSupport.wrapAndThrow(provider, e, value, i);
            throw null;
        }
    }

    public static void serializeDefault(List<String> value, JsonGenerator g,
            c_2 provider, int len)
        throws IOException
    {
        // Static because it uses no element serializer; it reports the failing index the same way
        // as serializeElements.
        int i = 0;

        try {
            for (; i < len; ++i) {
                String elem = value.get(i);
                if (elem == null) {
                    provider.m(g);
                } else {
                    g.J(elem);
                }
            }
        } catch (Exception e) {
            SerializerSupport.wrapAndThrow(provider, e, value, i);
            throw null;
        }
    }
}
