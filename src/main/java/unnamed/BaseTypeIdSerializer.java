package unnamed;

import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;

/** A type id serializer for a property, taking its ids from a type id resolver. */
public abstract class BaseTypeIdSerializer extends TypeIdSerializer {
    public final TypeIdResolver idLookup;
    public final BeanProperty property;

    public BaseTypeIdSerializer(TypeIdResolver idLookup, BeanProperty property) {
        this.idLookup = idLookup;
        this.property = property;
    }

    public String typeIdOf(Object value) {
        return idLookup.idFromValue(value);
    }

    public abstract BaseTypeIdSerializer copyForProperty(BeanProperty property);
}
