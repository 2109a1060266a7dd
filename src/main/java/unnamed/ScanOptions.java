/*
 * Fixed snapshot of a builder's settings: the constructor casts each builder field to its declared
 * type, so a value of the wrong type fails with ClassCastException, while nulls pass through
 * unchanged.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzlb;

public final class ScanOptions {

  public final Long timestampMicros;
  public final zzlb barcodeFormat;
  public final Boolean isEnabled;
  public final Boolean isAutoZoom;
  public final Boolean isInverted;

  public ScanOptions(ScanOptionsBuilder builder) {
    this.timestampMicros = (Long) builder.timestampMicros;
    this.barcodeFormat = (zzlb) builder.barcodeFormat;
    this.isEnabled = (Boolean) builder.isEnabled;
    this.isAutoZoom = (Boolean) builder.isAutoZoom;
    this.isInverted = (Boolean) builder.isInverted;
  }
}
