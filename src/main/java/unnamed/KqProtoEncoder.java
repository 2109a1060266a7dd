/*
 * ObjectEncoder singleton for KqRecord values and an EncodingContext. At class load it registers
 * four EventMessage2 field descriptors with field numbers 1 through 4 and default integer
 * encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class KqProtoEncoder implements ObjectEncoder
{
    public static final KqProtoEncoder INSTANCE = new KqProtoEncoder();

    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        // The unchecked casts throw ClassCastException for arguments of any other type.
        final KqRecord record = (KqRecord)o;
        final EncodingContext encodingContext = (EncodingContext)o2;
        throw null;
    }

    static {
        FieldDescriptors.of(DescriptorBuilder2.forType(EventMessage2.class, new IntFieldEncoding(1, IntEncoding.DEFAULT)));
        FieldDescriptors.of(DescriptorBuilder2.forType(EventMessage2.class, new IntFieldEncoding(2, IntEncoding.DEFAULT)));
        FieldDescriptors.of(DescriptorBuilder2.forType(EventMessage2.class, new IntFieldEncoding(3, IntEncoding.DEFAULT)));
        FieldDescriptors.of(DescriptorBuilder2.forType(EventMessage2.class, new IntFieldEncoding(4, IntEncoding.DEFAULT)));
    }
}
