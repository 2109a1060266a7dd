/*
 * An immutable value built from a BlockNode's type, enabled flag and detector, with equality and
 * hashing over those three. The constant null slots in equals and hashCode never make two
 * instances differ.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.zzks;

import java.util.Arrays;

public final class TextRecognitionOptions {
    public final zzks type;

    public final Boolean enabled;
    public final DetectorConfig detector;

    /**
     * Each node field is cast; a field holding a different type throws ClassCastException here.
     */
    public TextRecognitionOptions(BlockNode node) {
        this.type = (zzks) node.type;
        this.enabled = (Boolean) node.enabled;
        this.detector = (DetectorConfig) node.detector;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TextRecognitionOptions)) {
            return false;
        }
        TextRecognitionOptions other = (TextRecognitionOptions) obj;
        return ObjectUtils.equal(this.type, other.type) && ObjectUtils.equal(null, null) && ObjectUtils.equal(this.enabled, other.enabled) && ObjectUtils.equal(null, null) && ObjectUtils.equal(this.detector, other.detector);
    }

    @Override
    public final int hashCode() {
        // Hashes the same five slots that equals compares, so equal instances hash equally; each
        // null slot contributes 0.
        return Arrays.hashCode(new Object[]{this.type, null, this.enabled, null, this.detector});
    }
}
