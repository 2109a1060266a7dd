package unnamed;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * encodeValue tries types in order: numbers, arrays, collections, maps, object encoders, value
 * encoders, enums and then the fallback.
 */
public final class JsonEncoderContext implements EncodingContext, ValueEncoderContext {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> fallbackEncoder;
    public final JsonWriter writer;
    public final boolean skipNulls;
    /**
     * ensureOpen throws IllegalStateException once this is false.
     */
    public boolean open = true;

    public JsonEncoderContext(Writer output, HashMap objectEncoderMap, HashMap valueEncoderMap, FallbackObjectEncoder fallbackEncoder, boolean skipNulls) {
        this.writer = new JsonWriter(output);
        this.objectEncoders = objectEncoderMap;
        this.valueEncoders = valueEncoderMap;
        this.fallbackEncoder = fallbackEncoder;
        this.skipNulls = skipNulls;
    }

    @Override
    public EncodingContext add(FieldDescriptor field, Object value) throws IOException {
        // Goes through encodeField, so null handling follows skipNulls.
        return this.encodeField(value, field.name);
    }

    @Override
    public ValueEncoderContext add(String value) throws IOException {
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public ValueEncoderContext addBoolean(boolean value) throws IOException {
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public EncodingContext addInt(final FieldDescriptor field, int value) throws IOException {
        this.ensureOpen();
        this.writer.name(field.name);
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

    @Override
    public EncodingContext addLong(final FieldDescriptor field, long value) throws IOException {
        this.ensureOpen();
        this.writer.name(field.name);
        this.ensureOpen();
        this.writer.value(value);
        return this;
    }

    public final JsonEncoderContext encodeField(Object obj, String field) throws IOException {
        // With skipNulls, a null value drops the field name as well. Otherwise the name is written
        // followed by JSON null.
        if (this.skipNulls) {
            return obj == null ? this : this.tryEncodeField(obj, field);
        } else {
            this.ensureOpen();
            this.writer.name(field);
            if (obj == null) {
                this.writer.nullValue();
                return this;
            }
            return this.encodeValue(obj);
        }
    }

    private JsonEncoderContext tryEncodeField(Object obj, String field) throws IOException {
        this.ensureOpen();
        this.writer.name(field);
        return this.encodeValue(obj);
    }

    public final JsonEncoderContext encodeValue(Object obj) throws IOException {
        // A null here always becomes JSON null, even with skipNulls set, for example a null
        // element inside an array.
        if (obj == null) {
            this.writer.nullValue();
            return this;
        }

        if (obj instanceof Number) {
            this.writer.value((Number) obj);
            return this;
        }

        if (obj.getClass().isArray()) {
            if (obj instanceof byte[]) {
                this.ensureOpen();
                // A byte array becomes one Base64 string, not a JSON array. Flag 2 is NO_WRAP, so
                // there are no line breaks.
                this.writer.value(Base64.encodeToString((byte[]) obj, 2));
                return this;
            } else {
                // Other arrays become JSON arrays. Primitive elements are written directly and
                // object elements recursively.
                this.writer.beginArray();
                if (obj instanceof int[]) {
                    for (final int v : (int[]) obj) {
                        this.writer.value(v);
                    }

                } else if (obj instanceof long[]) {
                    for (long longValue : (long[]) obj) {
                        this.ensureOpen();
                        this.writer.value(longValue);
                    }

                } else if (obj instanceof double[]) {
                    for (double doubleValue : (double[]) obj) {
                        this.writer.value(doubleValue);
                    }

                } else if (obj instanceof boolean[]) {
                    for (boolean boolValue : (boolean[]) obj) {
                        this.writer.value(boolValue);
                    }

                } else if (obj instanceof Number[]) {
                    for (Number number : (Number[]) obj) {
                        this.encodeValue(number);
                    }

                } else {
                    // This cast covers every remaining array of reference type.
                    for (Object element : (Object[]) obj) {
                        this.encodeValue(element);
                    }

                }
            }
            this.writer.endArray();
            return this;
        }
        if (obj instanceof Collection) {
            final Collection value = (Collection) obj;
            this.writer.beginArray();

            for (Object item : value) {
                this.encodeValue(item);
            }

            this.writer.endArray();
            return this;
        } else if (obj instanceof Map) {
            final Map<?, ?> map = (Map<?, ?>) obj;
            this.writer.beginObject();
            for (final Map.Entry<?, ?> entry : map.entrySet()) {
                final Object key = entry.getKey();
                try {
                    // Map keys must be Strings. For example, an Integer key 1 raises
                    // EncodingException naming 1 and its class.
                    this.encodeField(entry.getValue(), (String) key);
                } catch (ClassCastException e) {
                    throw new EncodingException(
                            String.format("Only String keys are currently supported in maps, got %s of type %s instead.",
                                    key,
                                    key.getClass()
                            ),
                            e
                    );
                }
            }

            this.writer.endObject();
            return this;
        } else {
            final Class clazz = obj.getClass();
            // The lookup is by exact class, so a subclass does not match an encoder registered for
            // its superclass.
            final Encoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(clazz);
            if (objectEncoder != null) {
                // An object encoder writes fields inside the object opened here, while a value
                // encoder writes one bare value.
                this.writer.beginObject();
                objectEncoder.encode(obj, this);
                this.writer.endObject();
                return this;
            }

            final Class<?> clazz2 = obj.getClass();
            final Encoder valueEncoder = (ValueEncoder) this.valueEncoders.get(clazz2);
            if (valueEncoder != null) {
                valueEncoder.encode(obj, this);
                return this;
            }
            // An enum with no registered encoder is written as its constant name.
            if (obj instanceof Enum) {
                final String name = ((Enum) obj).name();
                this.ensureOpen();
                this.writer.value(name);
                return this;
            }

            // Anything else is handed to the fallback encoder inside a JSON object.
            this.writer.beginObject();
            this.fallbackEncoder.encode(obj, this);
            this.writer.endObject();
            return this;
        }
    }

    public final void ensureOpen() throws IOException {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
