/*
 * Requests GPS updates (at least 5000 ms and 5 m apart) for target's listener, and is skipped when
 * locationManager is null.
 */
package unnamed

import android.location.LocationManager

class LocationUpdateTask(val target: LocationTracker) : Runnable {
  override fun run() {
    target.locationManager?.requestLocationUpdates(
      LocationManager.GPS_PROVIDER,
      5000L,
      5f,
      target.locationListener
    )
  }
}
