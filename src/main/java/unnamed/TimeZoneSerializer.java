package unnamed;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;

import java.io.IOException;
import java.util.TimeZone;

/**
 * Writes a TimeZone as its ID string, both with and without type information.
 */
public final class TimeZoneSerializer extends ScalarSerializerBase
{
    public TimeZoneSerializer() { super(TimeZone.class); }
	
    @Override
    public final void serialize(Object value, JsonGenerator g, SerializerProvider provider)
            throws IOException, JsonGenerationException {
        g.J(((TimeZone) value).getID());
    }

    @Override
    public final void serializeWithType(Object value, JsonGenerator g, SerializerProvider ctxt, TypeInfoWriter typeSer) throws IOException, JsonGenerationException {
        final TimeZone zone = (TimeZone) value;
        // The zone ID goes between the type prefix and suffix, so the typed form carries the same
        // string that serialize writes.
        typeSer.writePrefix(zone, g, TimeZone.class);
        g.J(zone.getID());
        typeSer.writeSuffix(g, zone);
    }
}
