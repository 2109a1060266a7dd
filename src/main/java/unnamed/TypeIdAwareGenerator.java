package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;

/** A JSON generator that may write type ids natively. */
public abstract class TypeIdAwareGenerator extends JsonGenerator {
    public boolean nativeTypeIds;
}
