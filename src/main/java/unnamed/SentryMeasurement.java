/*
 * JSON form of a measurement made of a number, an optional unit and any extra fields. serialize
 * always writes value, writes unit only when it is non-null, then hands each extra entry to
 * JsonWriteHelper. MeasurementDeserializer reads value and unit by name and passes every other
 * name to nextUnknown with a map that becomes extra.
 */
package unnamed;

import io.sentry.ILogger;
import io.sentry.JsonDeserializer;
import io.sentry.JsonSerializable;
import io.sentry.ObjectReader;
import io.sentry.ObjectWriter;
import io.sentry.SentryLevel;
import io.sentry.vendor.gson.stream.JsonToken;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Measurement backed by a single value.
 */
public final class SentryMeasurement implements JsonSerializable {

    /** The measured value. */
    public final Number value;

    /** Unit of the value. */
    public final String unit;

    /**
     * The deserializer sets this to its unknown-field map, which is null when there were no other
     * names; when it is null, serialize writes no extra entries.
     */
    public Map<String, Object> extra;

    /**
     * Constructor for a measurement.
     *
     * @param value the value of the measurement
     * @param unit the unit of the value
     */
    public SentryMeasurement(final Number value, final String unit) {
        this.value = value;
        this.unit = unit;
    }

    @Override
    public final void serialize(final ObjectWriter writer, final ILogger logger)
            throws IOException {
        writer.beginObject();
        writer.name("value").value(this.value);
        if (this.unit != null) {
            writer.name("unit").value(this.unit);
        }
        if (this.extra != null) {
            for (final String key : this.extra.keySet()) {
                JsonWriteHelper.writeEntry(this.extra, key, writer, key, logger);
            }
        }
        writer.endObject();
    }

    public static final class MeasurementDeserializer implements JsonDeserializer {

        @Override
        public final Object deserialize(
                final ObjectReader reader, final ILogger logger)
                throws Exception {
            reader.beginObject();
            Number value = null;
            String unit = null;
            ConcurrentHashMap<String, Object> unknown = null;
            // Loops while the next token is a field name, so it stops at the object's end.
            while (reader.peek() == JsonToken.NAME) {
                final String nextName = reader.nextName();
                switch (nextName) {
                    case "value":
                        // A JSON value that is not read as a Number makes this cast throw
                        // ClassCastException.
                        value = (Number) reader.nextObjectOrNull();
                        break;
                    case "unit":
                        unit = reader.nextStringOrNull();
                        break;
                    default:
                        // The map is created only on the first unknown name, so JSON that holds
                        // just value and unit leaves extra null.
                        if (unknown == null) {
                            unknown = new ConcurrentHashMap<>();
                        }
                        reader.nextUnknown(logger, unknown, nextName);
                        break;
                }
            }
            reader.endObject();
            // value is required and unit is not. {"unit":"ms"} is logged at ERROR and throws
            // IllegalStateException, while {"value":3} gives value 3 and a null unit.
            if (value != null) {
                final SentryMeasurement measurement = new SentryMeasurement(value, unit);
                measurement.extra = unknown;
                return measurement;
            } else {
                final Exception exception = new IllegalStateException("Missing required field \"value\"");
                logger.log(SentryLevel.ERROR, "Missing required field \"value\"", exception);
                throw exception;
            }
        }
    }
}
