package unnamed;

import com.google.protobuf.Descriptors;

/**
 * Lost internal of a bundled library, written from its callers (ResponseItemsDefaultEntryHolder):
 * the generated file's descriptor of the response items map entry, only the members they use.
 */
public final class ResponseProto {
    public static Descriptors.Descriptor responseItemsEntryDescriptor;

    private ResponseProto() {
    }
}
