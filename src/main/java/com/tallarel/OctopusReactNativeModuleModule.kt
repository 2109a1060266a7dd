/*
 * Bridges SdkCore to React Native JavaScript. Each add…Handler call wraps a new SDK listener that
 * turns callbacks into the device events CLIENT_ACTION, SCAN_COMPLETE and
 * RUNTIME_INTEGRITY_STATUS_CHANGED. Before that, it replays state the SDK registry already holds,
 * so late subscribers still receive it. The remaining methods turn SDK tasks into promise results.
 * JS should subscribe to the event names before calling the add methods, since events emitted with
 * no subscriber are not kept.
 */
package com.tallarel

import android.os.Handler
import android.os.Looper
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import unnamed.ClientActionListener
import unnamed.CoreConfig
import unnamed.RuntimeIntegrityNotification
import unnamed.RuntimeIntegrityRegistration
import unnamed.RuntimeIntegrityStatusListener
import unnamed.ScanCompleteListener
import unnamed.ScanCompleteNotification
import unnamed.ScanCompleteRegistration
import unnamed.SdkCore

class OctopusReactNativeModuleModule(reactContext: ReactApplicationContext) :
  ReactContextBaseJavaModule(reactContext) {

  override fun getName(): String {
    // JavaScript finds the module under NAME, so changing it breaks every JS caller.
    return NAME
  }

  /**
   * Data must be a type the bridge can carry, such as WritableArray or WritableMap, which is why
   * each callback builds a fresh one.
   */
  private fun sendEvent(context: ReactContext, eventName: String, data: Any) {
    context
      .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
      .emit(eventName, data)
  }

  @ReactMethod
  fun addOnClientActionHandler() {
    val dispatcher = SdkCore.getInstance().registry
    // Each callback sends the data strings of all actions as one array, in their order; an empty
    // result sends an empty array.
    val listener = ClientActionListener { result ->
      val jsData: WritableArray = Arguments.createArray()
      for (action in result) {
        jsData.pushString(action.data)
      }
      sendEvent(reactApplicationContext, "CLIENT_ACTION", jsData)
    }
    dispatcher.clientActionHandlers.add(listener)
    // Deliver client actions that arrived before a handler was registered
    val pendingActions = dispatcher.pendingClientActions
    if (!pendingActions.isEmpty()) {
      // Pending actions go only to this new listener, on the main looper, and are then cleared, so
      // later registrations never receive them.
      dispatcher.dispatchClientActions(pendingActions, Handler(Looper.getMainLooper()), listener)
      pendingActions.clear()
    }
  }

  /**
   * addListener and removeListeners stay empty because JS NativeEventEmitter calls them; emitting
   * does not depend on them.
   */
  @ReactMethod
  fun addListener(eventName: String?) {
  }

  @ReactMethod
  fun removeListeners(count: Int?) {
  }

  @ReactMethod
  fun addOnOctopusScanCompleteHandler() {
    val dispatcher = SdkCore.getInstance().registry
    val listener = ScanCompleteListener { scanComplete ->
      val jsData: WritableMap = Arguments.createMap().apply {
        putBoolean("scanComplete", scanComplete)
      }
      sendEvent(reactApplicationContext, "SCAN_COMPLETE", jsData)
    }
    val registration = ScanCompleteRegistration()
    // Pass the last known scan result to the new listener
    val scanState = dispatcher.scanState
    // With no stored state nothing is replayed, and the listener receives only later results.
    if (scanState != null) {
      Handler(Looper.getMainLooper()).post(ScanCompleteNotification(listener, scanState.complete))
    }
    dispatcher.scanCompleteHandlers[listener] = registration
  }

  /**
   * JS reads these key names, and each value comes straight from one CoreConfig accessor, so a key
   * and its accessor must stay paired when either changes.
   */
  private fun sendRuntimeIntegrityStatus(kv: CoreConfig) {
    val jsData: WritableMap = Arguments.createMap().apply {
      putBoolean("rooted", kv.e())
      putBoolean("emulator", kv.g())
      putBoolean("sslPinningRemovalDetected", kv.m())
      putBoolean("runtimeHookDetected", kv.h())
      putBoolean("reverseEngineeringToolDetected", kv.i())
      putBoolean("malwareDetected", kv.d())
      putBoolean("installedFromUnknownSource", kv.k())
      putBoolean("appDebuggable", kv.a())
      putBoolean("fileIntegrityBroken", kv.b())
      putBoolean("remoteAccessAppDetected", kv.j())
      putBoolean("enabledAccessibilityServiceDetected", kv.l())
      putBoolean("simChangeDetected", kv.c())
    }
    sendEvent(reactApplicationContext, "RUNTIME_INTEGRITY_STATUS_CHANGED", jsData)
  }

  @ReactMethod
  fun addOnRuntimeIntegrityStatusChangeHandler() {
    val dispatcher = SdkCore.getInstance().registry
    // Through the function reference, every status change from the SDK is turned into a map and
    // emitted by sendRuntimeIntegrityStatus.
    val listener = RuntimeIntegrityStatusListener(::sendRuntimeIntegrityStatus)
    val registration = RuntimeIntegrityRegistration(listener)
    // Pass the last known integrity status to the new listener
    val integrityState = dispatcher.integrityState
    if (integrityState != null) {
      // As with scan results, the last stored status is replayed on the main looper to this
      // listener alone.
      Handler(Looper.getMainLooper()).post(RuntimeIntegrityNotification(listener, integrityState.status))
    }
    dispatcher.integrityStatusHandlers[listener] = registration
  }

  @ReactMethod
  fun getOctopusIdToken(challenge:String, promise: Promise) {
    // The promise settles once, from the task's success or failure listener. The reject code tells
    // JS which call failed, and error.message may be null.
    SdkCore.getInstance().getOctopusIdToken(challenge)
      .addOnSuccessListener { token -> promise.resolve(token) }
      .addOnFailureListener { error:Exception -> promise.reject("OCTOPUS_ID_TOKEN_ERROR", error.message, error) }
  }

  @ReactMethod
  fun getOctopusId(promise: Promise) {
    SdkCore.getInstance().octopusId
      .addOnSuccessListener { id -> promise.resolve(id) }
      .addOnFailureListener{error:Exception -> promise.reject("OCTOPUS_ID_ERROR", error.message, error) }
  }

  @ReactMethod
  fun promptUninstallMalware(promise: Promise) {
    SdkCore.getInstance().promptUninstallForMalware()
      .addOnSuccessListener { result -> promise.resolve(result) }
      .addOnFailureListener { error:Exception -> promise.reject("MALWARE_UNINSTALL_ERROR", error.message, error) }
  }

  companion object {
    const val NAME = "OctopusReactNativeModule"
  }
}
