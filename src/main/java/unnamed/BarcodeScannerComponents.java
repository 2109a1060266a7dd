/*
 * Holds six scanner parts copied out of a ComponentsBuilder: the scanner configuration, two ML Kit
 * barcode info objects, and detector, image and timing info. The constructor casts each builder
 * field to its declared type and stores it in a final field, so a builder field of the wrong
 * runtime type throws ClassCastException during construction.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzla;
import com.google.android.gms.internal.mlkit_vision_barcode.zzlc;

public final class BarcodeScannerComponents {

    public final ScannerConfig config;
    public final zzlc primaryInfo;
    public final zzla secondaryInfo;
    public final DetectorInfo detectorInfo;
    public final ImageInfo imageInfo;
    public final TimingInfo timingInfo;

    /**
     * The builder is read once, and its references are stored directly, so later reassignment of
     * builder fields is not seen here; a null builder field becomes a null field.
     */
    public BarcodeScannerComponents(
        ComponentsBuilder components) {
        ScannerConfig config =
            (ScannerConfig) components.config;

        this.config = config;
        zzlc
            primary =
            (zzlc)
                components.primaryInfo;

        this.primaryInfo = primary;
        zzla
            secondary =
            (zzla)
                components.secondaryInfo;

        this.secondaryInfo = secondary;
        DetectorInfo
            detector =
            (DetectorInfo)
                components.detectorInfo;

        this.detectorInfo = detector;
        ImageInfo
            image =
            (ImageInfo)
                components.imageInfo;
        this.imageInfo = image;
        TimingInfo
            timing =
            (TimingInfo)
                components.timingInfo;

        this.timingInfo = timing;
    }
}
