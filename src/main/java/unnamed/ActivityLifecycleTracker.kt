package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.lanranex.evamsdk.EvamEventManager
import com.lanranex.evamsdk.EvamEventType

/**
 * Registered by Evam.initialize: when enabled (the activity-name-to-event mapping), each activity
 * shown sends PAGE_IN and each one left sends PAGE_OUT, named after its class.
 */
class ActivityLifecycleTracker(private val enabled: Boolean) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        if (enabled) {
            EvamEventManager.getInstance(activity.applicationContext)
                .generateSendEvent(activity, EvamEventType.PAGE_IN.eventName, pageName = activity.javaClass.simpleName)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (enabled) {
            EvamEventManager.getInstance(activity.applicationContext)
                .generateSendEvent(activity, EvamEventType.PAGE_OUT.eventName, pageName = activity.javaClass.simpleName)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
