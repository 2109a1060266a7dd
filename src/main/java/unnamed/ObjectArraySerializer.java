/*
 * Serializes an Object[] element by element into a JSON array body. createContextual resolves the
 * element serializer for a property and returns this instance when nothing changed.
 * serializeContents chooses among three paths: a fixed element serializer; serializers looked up
 * by each element's runtime class and written with a type serializer; or the same lookup without
 * one. Lookups are cached in dynamicSerializers, a map replaced with a new instance when an entry
 * is added.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

@JsonSerializable
public final class ObjectArraySerializer extends ArraySerializerBase<Object[]> implements ContextualSerializer {
    /**
     * Declared element type; used for static lookup and for building specialized runtime types.
     */
    public final JavaType elementType;

    public final boolean staticTyping;

    /**
     * When non-null, elements are written with type information.
     */
    public final TypeSerializer valueTypeSerializer;

    /**
     * Fixed serializer for every element; null means a lookup by runtime class for each element.
     */
    public final ValueSerializer<Object> elementSerializer;
    /**
     * Cache from runtime class to serializer, replaced by each newWith or
     * findAndAddSecondarySerializer result that differs.
     */
    public PropertySerializerMap dynamicSerializers;

    public ObjectArraySerializer(JavaType javaType, boolean staticTyping, TypeSerializer typeSerializer, ValueSerializer<Object> valueSerializer) {
        super(Object[].class, 0);
        this.elementType = javaType;
        this.staticTyping = staticTyping;
        this.valueTypeSerializer = typeSerializer;
        // Starts with the shared empty map, so the first element of each class triggers a lookup.
        PropertySerializerMap.Empty empty = PropertySerializerMap.Empty.a;
        this.dynamicSerializers = empty;
        this.elementSerializer = valueSerializer;
    }

    @Override
    public final ValueSerializer<?> createContextual(SerializerProvider provider, BeanProperty beanProperty) throws JsonMappingException {
        ValueSerializer<?> serializer;
        AnnotatedMember member;
        TypeSerializer typeSerializer = this.valueTypeSerializer;
        // Adjusts the type serializer to the property when one is present.
        TypeSerializer forProperty = typeSerializer != null ? typeSerializer.forProperty(beanProperty) : typeSerializer;
        // A serializer configured on the property's member takes precedence over
        // elementSerializer.
        if (beanProperty == null || (member = beanProperty.getMember()) == null) {
            serializer = null;
        } else {
            Object serializerDefinition = provider.y().c(member);
            serializer = serializerDefinition != null ? provider.I(serializerDefinition) : null;
        }
        if (serializer == null) {
            serializer = this.elementSerializer;
        }
        // If a serializer is found it is resolved against the property; otherwise a static lookup
        // runs only when the element type is known and static typing is on or
        // ContainerSerializer.m allows it.
        ValueSerializer<?> findConvertingSerializer = SerializerUtils.findConvertingSerializer(provider, beanProperty, serializer);
        if (findConvertingSerializer != null) {
            findConvertingSerializer = provider.G(beanProperty, findConvertingSerializer);
        } else {
            JavaType javaType = this.elementType;
            if (javaType != null) {
                if (this.staticTyping || ContainerSerializer.m(provider, beanProperty)) {
                    findConvertingSerializer = provider.v(javaType, beanProperty);
                }
            }
        }
        // Returns this when property, element serializer and type serializer are all unchanged, so
        // repeated calls avoid new instances.
        return (this.property == beanProperty && findConvertingSerializer == this.elementSerializer && typeSerializer == forProperty) ? this : new ObjectArraySerializer(this, beanProperty, forProperty, findConvertingSerializer);
    }

    @Override 
    public final boolean isEmpty(Object value) {
        Object[] array = (Object[]) value;
        return array == null || array.length == 0;
    }

    /**
     * Copies with a new type serializer, keeping the element serializer; this constructor starts
     * with no property and an empty cache.
     */
    @Override 
    public final ContainerSerializer<?> l(TypeSerializer typeSerializer) {
        ValueSerializer<Object> valueSerializer = this.elementSerializer;
        return new ObjectArraySerializer(this.elementType, this.staticTyping, typeSerializer, valueSerializer);
    }

    @Override 
    public final boolean hasSingleElement(Object value) {
        return ((Object[]) value).length == 1;
    }

    @Override 
    public final void serializeContents(Object value, JsonGenerator jsonGenerator, SerializerProvider provider) throws IOException, JsonGenerationException {
        // An empty array writes nothing.
        Object[] array = (Object[]) value;
        int length = array.length;
        JavaType javaType = this.elementType;
        int i = 0;
        if (length != 0) {
            Object element = null;
            TypeSerializer typeSerializer = this.valueTypeSerializer;
            ValueSerializer<Object> valueSerializer = this.elementSerializer;
            if (valueSerializer != null) {
                int length2 = array.length;
                while (i < length2) {
                    try {
                        element = array[i];
                        if (element == null) {
                            // Null elements go through the provider's null serializer and never
                            // reach a type serializer.
                            provider.defaultSerializeNull(jsonGenerator);
                        } else if (typeSerializer == null) {
                            valueSerializer.serialize(element, jsonGenerator, provider);
                        } else {
                            valueSerializer.serializeWithType(element, jsonGenerator, provider, typeSerializer);
                        }
                        i++;
                    } catch (IOException e) {
                        throw e;
                    } catch (Exception e2) {
                        Throwable cause = e2;
                        // Unwraps nested InvocationTargetExceptions to the innermost cause; Errors
                        // are rethrown, and anything else is wrapped with the failing element and
                        // its index.
                        while (cause instanceof InvocationTargetException && cause.getCause() != null) {
                            cause = cause.getCause();
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw JsonMappingException.wrapWithPath(cause, element, i);
                    }
                }
            } else {
                BeanProperty beanProperty = this.property;
                if (typeSerializer != null) {
                    int length3 = array.length;
                    try {
                        PropertySerializerMap propertySerializerMap = this.dynamicSerializers;
                        while (i < length3) {
                            element = array[i];
                            if (element == null) {
                                provider.defaultSerializeNull(jsonGenerator);
                            } else {
                                Class<?> cls = element.getClass();
                                // This path caches by exact runtime class, so two subclasses of
                                // one base get separate entries.
                                ValueSerializer<Object> serializerFor = propertySerializerMap.serializerFor(cls);
                                if (serializerFor == null) {
                                    serializerFor = provider.w(cls, beanProperty);
                                    PropertySerializerMap newWith = propertySerializerMap.newWith(cls, serializerFor);
                                    // The field is updated only when the map actually changed.
                                    if (propertySerializerMap != newWith) {
                                        this.dynamicSerializers = newWith;
                                    }
                                }
                                serializerFor.serializeWithType(element, jsonGenerator, provider, typeSerializer);
                            }
                            i++;
                        }
                    } catch (IOException e3) {
                        throw e3;
                    } catch (Exception e4) {
                        Throwable cause = e4;
                        while (cause instanceof InvocationTargetException && cause.getCause() != null) {
                            cause = cause.getCause();
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw JsonMappingException.wrapWithPath(cause, element, i);
                    }
                } else {
                    int i2 = 0;
                    try {
                        PropertySerializerMap propertySerializerMap2 = this.dynamicSerializers;
                        while (i2 < length) {
                            element = array[i2];
                            if (element == null) {
                                provider.defaultSerializeNull(jsonGenerator);
                            } else {
                                Class<?> cls2 = element.getClass();
                                ValueSerializer<Object> serializerFor2 = propertySerializerMap2.serializerFor(cls2);
                                if (serializerFor2 == null) {
                                    // When javaType.p() is true, the lookup uses the declared type
                                    // specialized to the element's class rather than the class
                                    // alone.
                                    if (javaType.p()) {
                                        PropertySerializerMap.SerializerAndMapResult findAndAddSecondarySerializer = propertySerializerMap2.findAndAddSecondarySerializer(provider.constructSpecializedType(javaType, cls2), provider, beanProperty);
                                        PropertySerializerMap propertySerializerMap3 = findAndAddSecondarySerializer.map;
                                        if (propertySerializerMap2 != propertySerializerMap3) {
                                            this.dynamicSerializers = propertySerializerMap3;
                                        }
                                        serializerFor2 = findAndAddSecondarySerializer.serializer;
                                    } else {
                                        serializerFor2 = provider.w(cls2, beanProperty);
                                        PropertySerializerMap newWith2 = propertySerializerMap2.newWith(cls2, serializerFor2);
                                        if (propertySerializerMap2 != newWith2) {
                                            this.dynamicSerializers = newWith2;
                                        }
                                    }
                                }
                                serializerFor2.serialize(element, jsonGenerator, provider);
                            }
                            i2++;
                        }
                    } catch (IOException e5) {
                        throw e5;
                    } catch (Exception e6) {
                        Throwable cause = e6;
                        while (cause instanceof InvocationTargetException && cause.getCause() != null) {
                            cause = cause.getCause();
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw JsonMappingException.wrapWithPath(cause, element, i2);
                    }
                }
            }
        }
    }

    /**
     * Copy used by createContextual: keeps element type, static typing and the cached serializers
     * while swapping the property, type serializer and element serializer.
     */
    public ObjectArraySerializer(ObjectArraySerializer objectArraySerializer, BeanProperty beanProperty, TypeSerializer typeSerializer, ValueSerializer<?> valueSerializer) {
        super(objectArraySerializer, beanProperty);
        this.elementType = objectArraySerializer.elementType;
        this.valueTypeSerializer = typeSerializer;
        this.staticTyping = objectArraySerializer.staticTyping;
        this.dynamicSerializers = objectArraySerializer.dynamicSerializers;
        this.elementSerializer = (ValueSerializer<Object>) valueSerializer;
    }
}
