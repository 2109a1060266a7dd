package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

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
        // of TransactionRequest, each with the default zzdi setting.
        INSTANCE = new MetricEncoderConfig();
        final zzdi default1 = zzdi.DEFAULT;
        Class<TransactionRequest> clazz = TransactionRequest.class;
        DescriptorFactory.create(PropertyMaps.of(clazz, new ProtoField(1, default1)));
        final zzdi default2 = zzdi.DEFAULT;
        clazz = TransactionRequest.class;
        DescriptorFactory.create(PropertyMaps.of(clazz, new ProtoField(2, default2)));
    }
}
