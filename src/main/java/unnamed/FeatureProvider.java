/*
 * Exposes an array of Play services Feature objects through a single accessor.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract interface FeatureProvider
{
  public abstract Feature[] getFeatures();
}
