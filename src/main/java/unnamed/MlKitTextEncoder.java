/*
 * Singleton ObjectEncoder for TextEvent values, reached through INSTANCE. Its static initializer
 * builds three field descriptors that pair the ProtoFieldTag annotation type with tags 1, 2 and 3,
 * all using default integer encoding. encode casts its arguments to TextEvent and
 * ObjectEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class MlKitTextEncoder implements ObjectEncoder {
    public static final MlKitTextEncoder INSTANCE = new MlKitTextEncoder();

    static {
        // The three blocks differ only in the tag number passed to ProtoFieldTagImpl, so a
        // descriptor's position matches its proto tag.
        Class<ProtoFieldTag> tagType = ProtoFieldTag.class;
        IntEncoding encoding = IntEncoding.DEFAULT;
        FieldDescriptors.create(FieldProperties.of(tagType, new ProtoFieldTagImpl(1, encoding)));
        Class<ProtoFieldTag> tagType1 = ProtoFieldTag.class;
        IntEncoding encoding1 = IntEncoding.DEFAULT;
        FieldDescriptors.create(FieldProperties.of(tagType1, new ProtoFieldTagImpl(2, encoding1)));
        Class<ProtoFieldTag> tagType2 = ProtoFieldTag.class;
        IntEncoding encoding2 = IntEncoding.DEFAULT;
        FieldDescriptors.create(FieldProperties.of(tagType2, new ProtoFieldTagImpl(3, encoding2)));
    }

    @Override
    public final void encode(Object obj, Object obj1) throws IOException {
        TextEvent event = (TextEvent)obj;
        ObjectEncoderContext context = (ObjectEncoderContext)obj1;
        throw null;
    }
}
