/*
 * Jackson scalar serializer that writes a TimeZone as its ID string, for example "Europe/Paris".
 * The typed variant writes the same string between the TypeSerializer's scalar prefix and suffix,
 * so polymorphic output carries type information.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.ser.std.StdScalarSerializer;

import java.io.IOException;
import java.util.TimeZone;

public final class TimeZoneSerializer extends StdScalarSerializer
{
    public TimeZoneSerializer() { super(TimeZone.class); }
	
    @Override
    public final void serialize(Object value, JsonGenerator g, SerializerProvider provider)
            throws IOException, JsonGenerationException {
        g.writeString(((TimeZone) value).getID());
    }

    @Override
    public final void serializeWithType(Object value, JsonGenerator g, SerializerProvider ctxt, TypeSerializer typeSer) throws IOException, JsonGenerationException {
        final TimeZone zone = (TimeZone) value;
        // The prefix must come before the ID and the suffix after it, or the type wrapper around
        // the scalar is left unbalanced.
        typeSer.writeTypePrefixForScalar(zone, g, TimeZone.class);
        g.writeString(zone.getID());
        typeSer.writeTypeSuffixForScalar(zone, g);
    }
}
