/*
 * Singleton PayloadEncoder whose class initializer registers field descriptors for
 * TransactionRequest with EncoderRegistry. The registrations happen once, when the class is first
 * initialized, for example on the first access to INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class DefaultSchemaEncoder implements PayloadEncoder {

    /**
     * Shared instance; the class has no fields, so one object serves every caller.
     */
    public static final DefaultSchemaEncoder
        INSTANCE =
        new DefaultSchemaEncoder();

    static {
        // Three descriptors are registered for TransactionRequest, with field numbers 1, 2 and 3.
        // All three use IntEncoding.DEFAULT.
        DescriptorFactory
            descriptorFactoryOf =
            DescriptorFactory.of(
                TransactionRequest.class,
                new ProtoField(
                    1,
                    IntEncoding.DEFAULT));

        // Each descriptor factory is registered as soon as it is built, so the registry receives
        // them in field-number order.
        EncoderRegistry.register(descriptorFactoryOf);

        DescriptorFactory
            descriptorFactoryOf2 =
            DescriptorFactory.of(
                TransactionRequest.class,
                new ProtoField(
                    2,
                    IntEncoding.DEFAULT));

        EncoderRegistry.register(descriptorFactoryOf2);

        DescriptorFactory
            descriptorFactoryOf3 =
            DescriptorFactory.of(
                TransactionRequest.class,
                new ProtoField(
                    3,
                    IntEncoding.DEFAULT));

        // Registration of field 3 completes the set before INSTANCE can be used by any other
        // class.
        EncoderRegistry.register(descriptorFactoryOf3);
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        EventContext event = (EventContext) obj;
        EncodingContext context = (EncodingContext) obj2;
        throw null;
    }
}
