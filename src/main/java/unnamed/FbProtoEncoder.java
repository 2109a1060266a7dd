/*
 * ObjectEncoder singleton for FbRecord values written through an EncodingContext. Its static block
 * registers four MessageType field descriptors, numbered 1 to 4, all with default integer
 * encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class FbProtoEncoder implements ObjectEncoder
{
    public static final FbProtoEncoder INSTANCE = new FbProtoEncoder();

    @Override
    public final void encode(Object obj, Object obj2) throws IOException
    {
        // Both arguments are cast without a check, so an argument of another type throws
        // ClassCastException.
        final FbRecord record = (FbRecord)obj;
        final EncodingContext encodingContext = (EncodingContext)obj2;
        throw null;
    }

    static {
        FieldDescriptors.of(DescriptorBuilder.forType(MessageType.class, new EncoderConfig(1, IntEncoding.DEFAULT)));
        FieldDescriptors.of(DescriptorBuilder.forType(MessageType.class, new EncoderConfig(2, IntEncoding.DEFAULT)));
        FieldDescriptors.of(DescriptorBuilder.forType(MessageType.class, new EncoderConfig(3, IntEncoding.DEFAULT)));
        FieldDescriptors.of(DescriptorBuilder.forType(MessageType.class, new EncoderConfig(4, IntEncoding.DEFAULT)));
    }
}
