/*
 * Holds a static table of Fingerprint rows. Each row pairs a label string with the current value
 * of one android.os.Build field, a hint string and a fallback string. All label, hint and fallback
 * strings are resolved from EncodedStringConstants during class initialisation, so an error in any
 * deserialize call surfaces as ExceptionInInitializerError on first use of the class. Several
 * Build fields appear in more than one row, each time with a different hint, and emptyEntries
 * offers a shared zero-length table.
 */
package io.codevo.odea.octopus.internal;

import android.os.Build;

import unnamed.EncodedStringConstants;

public final class DeviceFingerprints {

  /**
   * Immutable record for one table row; every field is assigned once in the constructor.
   */
  public static final class Fingerprint {
    /**
     * Rows for the same Build field share one label; for example, all four MODEL rows use
     * encodedString46.
     */
    public final String label;
    /**
     * A snapshot of the Build field taken when entries is built, not re-read later.
     */
    public final String buildValue;
    /**
     * This is the part that varies between rows for one field. Some hints repeat across fields:
     * encodedString20 is used for BRAND, DEVICE and FINGERPRINT, and encodedString31 for
     * FINGERPRINT, PRODUCT, CPU_ABI and CPU_ABI2.
     */
    public final String hint;
    /**
     * Constant across all rows of one Build field; for example, the three PRODUCT rows all use
     * encodedString40.
     */
    public final String fallback;

    public Fingerprint(String label, String buildValue, String hint, String fallback) {
      this.label = label;
      this.buildValue = buildValue;
      this.hint = hint;
      this.fallback = fallback;
    }
  }

  /**
   * Nineteen rows: BRAND, DEVICE, FINGERPRINT twice, HARDWARE twice, ID, MANUFACTURER, MODEL four
   * times, PRODUCT three times, TAGS, TYPE, CPU_ABI and CPU_ABI2.
   */
  public static final Fingerprint[] entries = {
      new Fingerprint((String) EncodedStringConstants.encodedString44.deserialize(), Build.BRAND,
          (String) EncodedStringConstants.encodedString20.deserialize(), (String) EncodedStringConstants.encodedString33.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString43.deserialize(), Build.DEVICE,
          (String) EncodedStringConstants.encodedString20.deserialize(), (String) EncodedStringConstants.encodedString32.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString50.deserialize(), Build.FINGERPRINT,
          (String) EncodedStringConstants.encodedString20.deserialize(), (String) EncodedStringConstants.encodedString39.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString50.deserialize(), Build.FINGERPRINT,
          (String) EncodedStringConstants.encodedString31.deserialize(), (String) EncodedStringConstants.encodedString39.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString45.deserialize(), Build.HARDWARE,
          (String) EncodedStringConstants.encodedString21.deserialize(), (String) EncodedStringConstants.encodedString34.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString45.deserialize(), Build.HARDWARE,
          (String) EncodedStringConstants.encodedString22.deserialize(), (String) EncodedStringConstants.encodedString34.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString49.deserialize(), Build.ID,
          (String) EncodedStringConstants.encodedString23.deserialize(), (String) EncodedStringConstants.encodedString38.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString47.deserialize(), Build.MANUFACTURER,
          (String) EncodedStringConstants.encodedString24.deserialize(), (String) EncodedStringConstants.encodedString36.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString46.deserialize(), Build.MODEL,
          (String) EncodedStringConstants.encodedString25.deserialize(), (String) EncodedStringConstants.encodedString35.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString46.deserialize(), Build.MODEL,
          (String) EncodedStringConstants.encodedString26.deserialize(), (String) EncodedStringConstants.encodedString35.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString46.deserialize(), Build.MODEL,
          (String) EncodedStringConstants.encodedString27.deserialize(), (String) EncodedStringConstants.encodedString35.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString46.deserialize(), Build.MODEL,
          (String) EncodedStringConstants.encodedString28.deserialize(), (String) EncodedStringConstants.encodedString35.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString51.deserialize(), Build.PRODUCT,
          (String) EncodedStringConstants.encodedString25.deserialize(), (String) EncodedStringConstants.encodedString40.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString51.deserialize(), Build.PRODUCT,
          (String) EncodedStringConstants.encodedString26.deserialize(), (String) EncodedStringConstants.encodedString40.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString51.deserialize(), Build.PRODUCT,
          (String) EncodedStringConstants.encodedString31.deserialize(), (String) EncodedStringConstants.encodedString40.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString52.deserialize(), Build.TAGS,
          (String) EncodedStringConstants.encodedString29.deserialize(), (String) EncodedStringConstants.encodedString41.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString53.deserialize(), Build.TYPE,
          (String) EncodedStringConstants.encodedString30.deserialize(), (String) EncodedStringConstants.encodedString42.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString48.deserialize(), Build.CPU_ABI,
          (String) EncodedStringConstants.encodedString31.deserialize(), (String) EncodedStringConstants.encodedString37.deserialize()),
      new Fingerprint((String) EncodedStringConstants.encodedString48.deserialize(), Build.CPU_ABI2,
          (String) EncodedStringConstants.encodedString31.deserialize(), (String) EncodedStringConstants.encodedString37.deserialize()),
  };

  /**
   * A reusable zero-length table for callers that need an empty array without allocating one.
   */
  public static final Fingerprint[] emptyEntries = new Fingerprint[0];

}
