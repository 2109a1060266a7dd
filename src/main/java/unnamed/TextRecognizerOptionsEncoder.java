/*
 * Encodes a RecognizerOptions value into an EncodingContext as three named fields with protobuf
 * tags 3, 4 and 5, each using default int encoding. The shared INSTANCE and the three descriptors
 * are set up once, during class initialization.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;
import com.google.android.gms.internal.mlkit_vision_text_common.zzmo;

import java.io.IOException;

public final class TextRecognizerOptionsEncoder implements ValueEncoder {

    public static final TextRecognizerOptionsEncoder INSTANCE = new TextRecognizerOptionsEncoder();
    public static final EncoderField LANGUAGE_OPTION_DESCRIPTOR;
    public static final EncoderField IS_USING_LEGACY_API_DESCRIPTOR;
    public static final EncoderField SDK_VERSION_DESCRIPTOR;

    static {
        // Each descriptor pairs a field name with a one-entry property map whose TextMessageType
        // key carries the tag.
        LANGUAGE_OPTION_DESCRIPTOR = new EncoderField("languageOption", DescriptorBuilder.fromProperties(PropertyMaps.singleton(TextMessageType.class, new IntFieldEncoding(3, IntEncoding.DEFAULT))));
        IS_USING_LEGACY_API_DESCRIPTOR = new EncoderField("isUsingLegacyApi", DescriptorBuilder.fromProperties(PropertyMaps.singleton(TextMessageType.class, new IntFieldEncoding(4, IntEncoding.DEFAULT))));
        SDK_VERSION_DESCRIPTOR = new EncoderField("sdkVersion", DescriptorBuilder.fromProperties(PropertyMaps.singleton(TextMessageType.class, new IntFieldEncoding(5, IntEncoding.DEFAULT))));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        RecognizerOptions recognizerOptions = (RecognizerOptions) obj;
        EncodingContext encodingContext = (EncodingContext) obj2;
        zzmo languageOption = recognizerOptions.languageOption;
        encodingContext.add(LANGUAGE_OPTION_DESCRIPTOR, languageOption);
        // Only languageOption takes its value from the options; both remaining fields are always
        // added with null.
        encodingContext.add(IS_USING_LEGACY_API_DESCRIPTOR, null);
        encodingContext.add(SDK_VERSION_DESCRIPTOR, null);
    }
}
