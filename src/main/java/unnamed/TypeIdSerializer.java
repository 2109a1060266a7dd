package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import java.io.IOException;

/** Writes the type id around a serialized value. */
public abstract class TypeIdSerializer {
    public abstract TypeIdSerializer withProperty(BeanProperty property);

    public abstract void writePrefixForId(JsonGenerator gen, String typeId) throws IOException;

    public abstract void writeSuffixForId(Object value, JsonGenerator gen, String typeId) throws IOException;

    public abstract void writePrefixForValue(JsonGenerator gen, Object value) throws IOException;

    public abstract void writeSuffixForValue(JsonGenerator gen, Object value) throws IOException;
}
