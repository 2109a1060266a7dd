/*
 * Writes Jackson polymorphic type ids as a property inside the value's own JSON object, with the
 * property name held in typeId. Prefix methods open the object and emit the id, either through the
 * generator's native type-id support or as a leading string field. Suffix methods close the
 * object, so every prefix call must be paired with its suffix. withProperty and copyForProperty
 * reuse this instance when the property is unchanged.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;

import java.io.IOException;

public final class AsPropertyTypeSerializer extends BaseTypeIdSerializer {
   public final String typeId;

   public AsPropertyTypeSerializer(TypeIdResolver idr, BeanProperty property, String str) {
      super(idr, property);
      this.typeId = str;
   }

   @Override
   public TypeIdSerializer withProperty(BeanProperty property) {
      // Identity comparison, so an equal but distinct property still yields a new serializer.
      return (TypeIdSerializer)(this.property == property ? this : new AsPropertyTypeSerializer(this.idLookup, property, this.typeId));
   }

   @Override
   public void writePrefixForId(JsonGenerator gen, String typeId) throws IOException {
      // Assumes every generator passed in is a TypeIdAwareGenerator; any other JsonGenerator
      // throws ClassCastException.
      TypeIdAwareGenerator jw = (TypeIdAwareGenerator)gen;
      if (jw.nativeTypeIds) {
         // With native ids the id is written before the object starts, and no extra field goes
         // inside it.
         jw.writeTypeId(typeId);
         jw.writeStartObject();
      } else {
         jw.writeStartObject();
         jw.writeStringField(this.typeId, typeId);
      }

   }

   @Override
   public void writeSuffixForId(Object value, JsonGenerator gen, String typeId) throws IOException {
      gen.writeEndObject();
   }

   @Override
   public void writePrefixForValue(JsonGenerator gen, Object value) throws IOException {
      // Unlike writePrefixForId, the id is resolved from the runtime value rather than supplied by
      // the caller.
      String typeId = this.typeIdOf(value);
      TypeIdAwareGenerator jw = (TypeIdAwareGenerator)gen;
      if (jw.nativeTypeIds) {
         jw.writeTypeId(typeId);
         jw.writeStartObject();
      } else {
         jw.writeStartObject();
         jw.writeStringField(this.typeId, typeId);
      }

   }

   @Override
   public void writeSuffixForValue(JsonGenerator gen, Object value) throws IOException {
      gen.writeEndObject();
   }

   @Override
   public BaseTypeIdSerializer copyForProperty(BeanProperty property) {
      return (BaseTypeIdSerializer)(this.property == property ? this : new AsPropertyTypeSerializer(this.idLookup, property, this.typeId));
   }
}
