package unnamed

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

class LocationTracker(val context: Context) {

  companion object {
    var instance: LocationTracker? = null
    /**
     * These values are shared by every instance and stay 0.0 until the first location update.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0

    /**
     * Only the first context is kept. Contexts passed on later calls are ignored.
     */
    fun getInstance(context: Context): LocationTracker {
      if (instance == null) {
        instance = LocationTracker(context)
      }

      return instance!!
    }
  }

  val tag: String = "Evam ${javaClass.simpleName}"
  var locationManager: LocationManager? = null

  val locationListener: LocationListener = object : LocationListener {
    // This is the only callback that changes the stored coordinates.
    override fun onLocationChanged(location: Location) {
      tag
      latitude = location.latitude
      longitude = location.longitude
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) { }
    override fun onProviderEnabled(provider: String) { }
    override fun onProviderDisabled(provider: String) { }
  }

}
