package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dratelix.odeabank.MainApplication

class ActivityTracker: Application.ActivityLifecycleCallbacks {
  /**
   * MainApplication.instance is read when the tracker is built, so it must be set before that.
   */
  val app: MainApplication = MainApplication.instance

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    // The list holds activities that have been created and not yet destroyed. The other callbacks
    // leave it unchanged.
    app.activities.add(activity)
  }

  override fun onActivityDestroyed(activity: Activity) {
    app.activities.remove(activity)
  }

  override fun onActivityPaused(activity: Activity) { }

  override fun onActivityResumed(activity: Activity) { }

  override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

  override fun onActivityStarted(activity: Activity) { }

  override fun onActivityStopped(activity: Activity) { }


}
