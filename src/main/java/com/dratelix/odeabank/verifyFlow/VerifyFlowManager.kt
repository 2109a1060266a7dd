/*
 * Bridges JavaScript and the native ID-verification flow that runs in VerifyFlowActivity.
 * JavaScript calls the @ReactMethod functions, which reach the running activity through
 * VerifyFlowActivity.instance and do nothing while it is null. Results go back as
 * "VerifyFlowManager.event" emissions built by emitToJs. Two stored React contexts decide where
 * events land: currentContext, captured by startIdVerify, and identityDelegate, captured by
 * setIdentityDelegate; sendEvent targets the latter and emits nothing while it is null. Several
 * methods post setFlowViewsVisible to the main looper because it changes views.
 */
package com.dratelix.odeabank.verifyFlow

import android.content.Context
import android.content.Intent
import android.nfc.NfcManager
import android.os.Handler
import android.os.Looper
import android.view.View
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.RCTNativeAppEventEmitter
import com.dratelix.odeabank.MainActivity
import com.dratelix.odeabank.MainApplication
import com.dratelix.odeabank.R
import com.dratelix.odeabank.enverify.enums.FlowStatus
import com.dratelix.odeabank.enverify.helpers.FailureType
import com.dratelix.odeabank.utilities.AndroidServicesUtils.NFCStatus
import com.dratelix.odeabank.verifyFlow.activity.VerifyFlowActivity
import com.dratelix.odeabank.verifyFlow.enums.VerifyFlowManagerEvent
import com.torletor.idverify.models.IDVerifyState
import unnamed.SdkTriesParameters
import unnamed.currentContext
import unnamed.identityDelegate

/**
 * Registered under the name getName returns; reactContext is used only to look up the NFC system
 * service.
 */
class VerifyFlowManager(var reactContext: ReactContext) : ReactContextBaseJavaModule() {

  override fun getName(): String {
    return "VerifyFlowManager"
  }

  companion object VerifyFlowHelper {

    /**
     * Builds a map with the event's value string under "event" and the payload under "data". Only
     * Int, String and WritableMap payloads are added; any other type is dropped and the event
     * still goes out without data. A null context means nothing is emitted.
     */
    fun emitToJs(context: ReactContext?, type: VerifyFlowManagerEvent, value: Any?) {
      val data: WritableMap = WritableNativeMap()
      data.putString("event", type.value)

      if (value != null) {
        if (value is Int)
          data.putInt("data", value)
        else if (value is String) {
          data.putString("data", value)
        } else if (value is WritableMap) {
          data.putMap("data", value)
        }
      }

      if (context != null) {
        val jsModule = context.getJSModule(RCTNativeAppEventEmitter::class.java)

        jsModule?.emit("VerifyFlowManager.event", data)
      }
    }

    // Sends to the context registered through setIdentityDelegate
    fun sendEvent(event: VerifyFlowManagerEvent, value: Any?) {
      emitToJs(identityDelegate, event, value)
    }

    fun sendEventWithoutData(type: VerifyFlowManagerEvent) {
      sendEvent(type, null)
    }

    /**
     * true shows fragment_enverify and hides container_view, false does the reverse. Does nothing
     * while no VerifyFlowActivity instance exists; because it touches views, callers should be on
     * the main thread.
     */
    fun setFlowViewsVisible(isVisible: Boolean) {
      val flowActivity = VerifyFlowActivity.instance


      if (flowActivity != null) {
        if (isVisible) {
          flowActivity.findViewById<View>(R.id.fragment_enverify)?.visibility = View.VISIBLE
          flowActivity.findViewById<View>(R.id.container_view)?.visibility = View.GONE
        } else {
          flowActivity.findViewById<View>(R.id.fragment_enverify)?.visibility = View.GONE
          flowActivity.findViewById<View>(R.id.container_view)?.visibility = View.VISIBLE
        }
      }
    }

    /**
     * The retry after a failed ID read (HandleFailHelper): the flow's views come back and the SDK is
     * told the ID check may start again; its idSelfVerifyReady starts the front-side check.
     */
    fun startPressTimer() {
      setFlowViewsVisible(true)
      VerifyFlowActivity.instance?.enVerifyApi?.confirmVerification(IDVerifyState.IDVERIFY_READY)
    }

    @JvmStatic
    fun sendEventToIdentityInstance(type:VerifyFlowManagerEvent, value: Any?) {
      sendEvent(type, value)
    }

    /**
     * Targets currentContext, the context captured when startIdVerify launched the flow, rather
     * than identityDelegate.
     */
    @JvmStatic
    fun sendEventToMainInstance(event: VerifyFlowManagerEvent, value: Any?) {
      emitToJs(currentContext, event, value)
    }
  }



  /**
   * Launches VerifyFlowActivity with the JavaScript parameters converted to a HashMap extra named
   * verifyFlowInitialData. It then records the active React context as currentContext, which
   * sendEventToMainInstance and sendDataToRootComponent depend on.
   */
  @ReactMethod
  fun startIdVerify(verifyFlowInitialData: ReadableMap) {

    val intent = Intent(MainActivity.instance, VerifyFlowActivity::class.java)

    intent.putExtra("verifyFlowInitialData", verifyFlowInitialData.toHashMap());

    MainActivity.instance.startActivity(intent)
    currentContext = MainApplication.instance.reactNativeHost.reactInstanceManager.currentReactContext
  }



  /**
   * Stores the active React context as identityDelegate so sendEvent has a target, then resolves
   * true.
   */
  @ReactMethod
  fun setIdentityDelegate(p: Promise) {
    identityDelegate = MainApplication.instance.reactNativeHost.reactInstanceManager.currentReactContext
    p.resolve(true)
  }

  @ReactMethod
  fun closeVerifyFlow() {
    val flowActivity = VerifyFlowActivity.instance

    // With no activity, flowStatus is null, which is not Finish, so the inner null check is what
    // stops the call.
    if (flowActivity?.flowStatus != FlowStatus.Finish) {
      val flowActivity = VerifyFlowActivity.instance
      if (flowActivity != null) {
        VerifyFlowActivity.finishSelfService(flowActivity)
      }
    }
  }

  /**
   * Counts one OCR failure, then resolves true if handleFailHelper still allows a retry, or
   * rejects with code MaxTryCount and the failure type's name. Without an activity nothing is
   * counted, and the isSent flag makes the promise reject the same way, so JavaScript always gets
   * exactly one answer.
   */
  @ReactMethod
  fun ocrFailed(p: Promise) {
    var type = FailureType.OCR
    var isSent = false
    var flowActivity = VerifyFlowActivity.instance
    if (flowActivity != null) {
      flowActivity.handleFailHelper.countFailure(type)
    }
    // The instance is read again; if it became null after counting, the rejection below handles
    // it.
    flowActivity = VerifyFlowActivity.instance
    if (flowActivity != null) {
      val canRetry = flowActivity.handleFailHelper.canRetry(type)
      isSent = true
      if (canRetry) {
        p.resolve(canRetry)
      } else {
        p.reject("MaxTryCount", type.name)
      }
    }

    if (!isSent) {
      p.reject("MaxTryCount", type.name)
    }

  }

  @ReactMethod
  fun retryFaceRecognition() {
    // Posted because setFlowViewsVisible changes views; FACE_RETRY is confirmed in the same block,
    // after the views switch.
    Handler(Looper.getMainLooper()).post(Runnable {
      setFlowViewsVisible(true)
      val flowActivity = VerifyFlowActivity.instance
      if (flowActivity != null) {
        flowActivity.enVerifyApi.confirmVerification(IDVerifyState.FACE_RETRY)
      }
    })
  }

  @ReactMethod
  fun restartIdVerify() {
    val flowActivity = VerifyFlowActivity.instance

    if (flowActivity != null) {
      flowActivity.enVerifyApi.confirmVerification(IDVerifyState.IDVERIFY_READY)
    }
    Handler(Looper.getMainLooper()).post(Runnable {
      setFlowViewsVisible(true)
    })
    sendEventWithoutData(VerifyFlowManagerEvent.OcrStarted)
  }

  @ReactMethod
  fun startFaceRecognition() {
    Handler(Looper.getMainLooper()).post(Runnable {
      setFlowViewsVisible(true)
    })
    val flowActivity = VerifyFlowActivity.instance
    if (flowActivity != null) {
      flowActivity.enVerifyApi.startFaceDetect()
    }
  }

  @ReactMethod
  fun startNFC() {
    val flowActivity = VerifyFlowActivity.instance
    if (flowActivity != null) {
      flowActivity.startNfcScan()
    }
  }

  /**
   * Same as startNFC: both call startNfcScan on the live activity.
   */
  @ReactMethod
  fun restartNFC() {
    val flowActivity = VerifyFlowActivity.instance
    if (flowActivity != null) {
      flowActivity.startNfcScan()
    }
  }

  /**
   * Resets all six failure counters to zero before posting the integration session, so earlier
   * failure counts start over.
   */
  @ReactMethod
  fun startVideoCall() {
    val flowActivity = VerifyFlowActivity.instance
    if (flowActivity != null) {
      flowActivity.handleFailHelper.failureCounts = SdkTriesParameters(0, 0, 0, 0, 0, 0)
      flowActivity.postIntegrationSession()
    }
  }

  /**
   * Stores data in the application's eventMap under the event name, but only when currentContext
   * is set and is still the active React context; otherwise the call is ignored.
   */
  @ReactMethod
  fun sendDataToRootComponent(event: String, data: ReadableMap) {
    if (currentContext != null && currentContext == MainApplication.instance.reactNativeHost.reactInstanceManager.currentReactContext) {
      val maps = MainApplication.instance.eventMap
      maps.put(event, data)
    }
  }

  /**
   * Resolves NoNFC when there is no NFC manager or adapter, HasNFC when the adapter is enabled,
   * and DisabledNFC when it exists but is off. For example, an adapter whose isEnabled is false
   * resolves to "2".
   */
  @ReactMethod
  fun getNFCStatus(p: Promise) {
    var state = NFCStatus.NoNFC

    val nfcManager = reactContext.getSystemService(Context.NFC_SERVICE) as NfcManager?
    val nfcAdapter = nfcManager?.defaultAdapter

    if (nfcAdapter != null) {
      state = if (nfcAdapter.isEnabled) {
        NFCStatus.HasNFC
      } else {
        NFCStatus.DisabledNFC
      }
    }
    p.resolve(state.status)
  }
}
