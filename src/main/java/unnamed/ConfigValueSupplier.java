package unnamed;

import java.util.List;

/** Returns a value read from com.google.android.gms.internal.measurement.s1. */
public final class ConfigValueSupplier implements Cacheable {

  /**
   * Has no state, so one shared instance serves all callers.
   */
  public static final ConfigValueSupplier INSTANCE = new ConfigValueSupplier();

  @Override
  public final Object get() {
    // reading the field makes sure ListHolder is initialized first
    List entries = ListHolder.entries;
    return com.google.android.gms.internal.measurement.s1.b.a.zza().zza();
  }
}
