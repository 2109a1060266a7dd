/*
 * Holds one decoded barcode: its text, raw bytes, located points, format and an optional metadata
 * map. Both constructors leave the metadata map null, and it is created only when metadata is
 * first added, so readers must handle a null map until putMetadata or addMetadata runs.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;

import java.util.EnumMap;
import java.util.Map;

/**
 * <p>Encapsulates the result of decoding a barcode within an image.</p>
 */
public final class BarcodeResult {

    public final String text;
    public final byte[] rawBytes;
    public BarcodePoint[] resultPoints;
    public final BarcodeFormat format;
    public Map<ResultMetadataType,Object> resultMetadata;

    public BarcodeResult(String text,
                        byte[] rawBytes,
                        BarcodePoint[] resultPoints,
                        BarcodeFormat format) {
        this(text, rawBytes, resultPoints, format, 0);
    }

    public BarcodeResult(String text,
                        byte[] rawBytes,
                        BarcodePoint[] resultPoints,
                        BarcodeFormat format,
                        int unused) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
        this.resultMetadata = null;
    }

    /**
     * Creates an EnumMap on first use, so results that never get metadata keep a null map; a
     * repeated type replaces its earlier value.
     */
    public final void putMetadata(ResultMetadataType type, Object value) {
        if (resultMetadata == null) {
            resultMetadata = new EnumMap<>(ResultMetadataType.class);
        }
        resultMetadata.put(type, value);
    }

    public final void addMetadata(Map<ResultMetadataType,Object> metadata) {
        if (metadata != null) {
            if (resultMetadata == null) {
                // With no map yet, the caller's map is kept by reference rather than copied, so
                // later putMetadata calls write into that same object.
                resultMetadata = metadata;
            } else {
                resultMetadata.putAll(metadata);
            }
        }
    }

    @Override
    public final String toString() {
        return text;
    }
}
