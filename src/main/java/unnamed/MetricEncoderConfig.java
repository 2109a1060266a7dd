package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class MetricEncoderConfig implements ObjectEncoder
{
    public static final MetricEncoderConfig INSTANCE;
    
    @Override
    public final void encode(final Object value, final Object context) throws IOException {
        final EncodedMetric metric = (EncodedMetric)value;
        final EncodingContext encodingContext = (EncodingContext)context;
        throw null;
    }
    
    static {
        // Single shared encoder. The static block then builds descriptors for proto fields 1 and 2
        // of TransactionRequest, each with the default IntEncoding setting.
        INSTANCE = new MetricEncoderConfig();
        final IntEncoding default1 = IntEncoding.DEFAULT;
        Class<TransactionRequest> clazz = TransactionRequest.class;
        DescriptorFactory.create(PropertyMaps.of(clazz, new ProtoField(1, default1)));
        final IntEncoding default2 = IntEncoding.DEFAULT;
        clazz = TransactionRequest.class;
        DescriptorFactory.create(PropertyMaps.of(clazz, new ProtoField(2, default2)));
    }
}
