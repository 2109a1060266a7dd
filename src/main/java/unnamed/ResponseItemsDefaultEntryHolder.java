/*
 * Holds the prototype entry for a string-to-string protobuf map field, with empty key and value
 * defaults, built once when the class loads.
 */
package unnamed;

import com.google.protobuf.MapEntry;
import com.google.protobuf.WireFormat;

public abstract class ResponseItemsDefaultEntryHolder {
    public static final MapEntry DEFAULT_ENTRY;
    static {
        WireFormat.FieldType stringType = WireFormat.FieldType.STRING;
        DEFAULT_ENTRY = MapEntry.newDefaultInstance(
            ResponseProto.responseItemsEntryDescriptor, stringType, "", stringType, "");
    }
}
