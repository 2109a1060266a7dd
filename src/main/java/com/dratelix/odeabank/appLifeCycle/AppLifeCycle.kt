/*
 * Exposes a React Native module that tells JavaScript when a finishing activity is destroyed, sent
 * once as an "appWillClose" event. Construction builds a UTC timestamp formatter and registers
 * activity lifecycle callbacks on the Application, and invalidate unregisters them. Of those
 * callbacks, only onActivityDestroyed acts: it latches a flag so the event fires at most once per
 * module instance. sendLifecycleEvent adds a timestamp and state, and emitEvent wraps that map
 * with the event name and sends it to JavaScript under "AppLifeCycleManager.event".
 */
package com.dratelix.odeabank.appLifeCycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.RCTNativeAppEventEmitter
import com.dratelix.odeabank.appLifeCycle.enums.AppLifeCycleEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AppLifeCycle(val reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
  private lateinit var dateFormatter: SimpleDateFormat
  /**
   * Set on the first qualifying destroy and never reset, so later finishing activities emit
   * nothing for this module instance.
   */
  private var isAppTerminating = false
  private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

  /**
   * The formatter is created before registration, so the lateinit field is set before any callback
   * can reach sendLifecycleEvent.
   */
  init {
    setupDateFormatter()
    registerForAppLifecycleEvents()
  }

  override fun getName(): String {
    return "AppLifeCycle"
  }

  override fun getConstants(): Map<String, Any> {
    return emptyMap()
  }

  override fun invalidate() {
    super.invalidate()
    // Unregisters the exact instance registered at construction so the Application stops calling
    // into this module; the field is then cleared so a second invalidate does nothing.
    lifecycleCallbacks?.let { (reactContext.applicationContext as Application).unregisterActivityLifecycleCallbacks(it) }
    lifecycleCallbacks = null
  }

  /**
   * Resulting payload is {event: "appWillClose", data: {timestamp, state}}; the data key is left
   * out entirely when data is null.
   */
  private fun emitEvent(event: AppLifeCycleEvent, data: WritableNativeMap? = null) {
    val eventData = WritableNativeMap()
    eventData.putString("event", event.value)
    if (data != null) {
      eventData.putMap("data", data)
    }

    // With the safe call, a null emitter module means the event is dropped without error.
    reactContext.getJSModule(RCTNativeAppEventEmitter::class.java)
      ?.emit("AppLifeCycleManager.event", eventData)
  }

  private fun registerForAppLifecycleEvents() {
    val application = reactContext.applicationContext as Application
    val callbacks = object : Application.ActivityLifecycleCallbacks {
      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // No lifecycle event for activity created
      }

      override fun onActivityStarted(activity: Activity) {
        // No lifecycle event for activity started
      }

      override fun onActivityResumed(activity: Activity) {
        // No lifecycle event for activity resumed
      }

      override fun onActivityPaused(activity: Activity) {
        // No lifecycle event for activity paused
      }

      override fun onActivityStopped(activity: Activity) {
        // No lifecycle event for activity stopped
      }

      override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // No lifecycle event for save state
      }

      override fun onActivityDestroyed(activity: Activity) {
        // Check if the app is being terminated
        if (activity.isFinishing && !isAppTerminating) {
          isAppTerminating = true
          sendLifecycleEvent(AppLifeCycleEvent.APP_WILL_CLOSE, "terminating")
        }
      }
    }
    lifecycleCallbacks = callbacks
    application.registerActivityLifecycleCallbacks(callbacks)
  }

  private fun sendLifecycleEvent(event: AppLifeCycleEvent, state: String) {
    val eventData = WritableNativeMap()
    eventData.putString("timestamp", dateFormatter.format(Date()))
    eventData.putString("state", state)
    emitEvent(event, eventData)
  }

  private fun setupDateFormatter() {
    // The pattern gives millisecond precision with a literal Z suffix rather than a computed
    // offset.
    dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
    // Without forcing UTC, the literal Z would label device-local time as UTC.
    dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
  }
}
