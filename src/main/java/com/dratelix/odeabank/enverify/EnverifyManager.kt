/*
 * Serves as a React Native native module through which JavaScript drives an identity-verification
 * flow hosted in EnverifyActivity. startIdVerify launches the activity with the initial data, and
 * the other methods reach the running activity through its static instance. Most of them do
 * nothing when no activity is running. Two React contexts are held in shared top-level variables:
 * currentContext is captured by startIdVerify, and identityDelegate is captured by
 * setIdentityDelegate. The companion object emits "EnVerifyManager.event" messages to either
 * context, so events for one reach JavaScript only after the matching call has stored its context.
 */
package com.dratelix.odeabank.enverify

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.nfc.NfcManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.RCTNativeAppEventEmitter
import com.google.android.gms.common.GoogleApiAvailability
import com.dratelix.odeabank.MainActivity
import com.dratelix.odeabank.MainApplication
import com.dratelix.odeabank.R
import com.dratelix.odeabank.enverify.activity.EnverifyActivity
import com.dratelix.odeabank.enverify.enums.CallTypes
import com.dratelix.odeabank.enverify.enums.EnverifyManagerEvent
import com.dratelix.odeabank.enverify.enums.FlowStatus
import com.dratelix.odeabank.enverify.helpers.FailureType
import com.dratelix.odeabank.utilities.AndroidServicesUtils
import com.torletor.idverify.models.IDVerifyState
import unnamed.SdkTriesParameters
import unnamed.currentContext
import unnamed.identityDelegate

class EnverifyManager(var reactContext: ReactContext) :
    ReactContextBaseJavaModule() {

    /**
     * JavaScript looks this module up by this exact string, so renaming it breaks every call from
     * the JS side.
     */
    override fun getName(): String {
        return "EnVerifyManager"
    }

    @ReactMethod
    fun getGoogleServiceStatus(promise: Promise) {
        // Zero is the Play Services success code, so every other result, such as missing, disabled
        // or needing an update, is reported as Unavailable.
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(reactContext)

        promise.resolve(
            if (status == 0)
                AndroidServicesUtils.GoogleServiceStatus.Available
            else
                AndroidServicesUtils.GoogleServiceStatus.Unavailable
        )
    }

    @ReactMethod
    fun getNFCStatus(promise: Promise) {
        // Stays NoNFC when the NFC service or its default adapter is null. An enabled adapter
        // gives HasNFC, and a present but switched-off adapter gives DisabledNFC.
        var nfcStatus = AndroidServicesUtils.NFCStatus.NoNFC
        (reactContext.getSystemService(Context.NFC_SERVICE) as NfcManager?)?.let {
            it.defaultAdapter?.let { adapter ->
                nfcStatus = if (adapter.isEnabled) AndroidServicesUtils.NFCStatus.HasNFC else  AndroidServicesUtils.NFCStatus.DisabledNFC
            }
        }

        promise.resolve(nfcStatus.status)
    }

    @ReactMethod
    fun startIdVerify(enverifyInitialData: ReadableMap) {
        val intent = Intent(MainActivity.instance, EnverifyActivity::class.java)
        // The map is stored as a HashMap so that it can travel as a serializable Intent extra.
        intent.putExtra("enverifyInitialData", enverifyInitialData.toHashMap())
        MainActivity.instance.startActivity(intent)
        // Captured right after the launch and later read by sendEventToMainInstance and
        // sendDataToRootComponent.
        currentContext = MainApplication.instance.reactNativeHost.reactInstanceManager.currentReactContext
    }

    @ReactMethod
    fun startOCR() {
        EnverifyActivity.instance?.let {
            // The activity is captured now, but the call-type check runs only when the 500 ms
            // delay has passed on the main thread. A VIDEOCALL type at that moment skips OCR.
            Handler(Looper.getMainLooper()).postDelayed({
                if (it.callType != CallTypes.VIDEOCALL) {
                    it.startOCRVerification()
                }
            }, 500)
        }
    }

    @ReactMethod
    fun startVideoCall() {
        EnverifyActivity.instance?.let { activity ->
            when(activity.callType) {
                CallTypes.InterruptedCustomer -> {
                    activity.handleFailHelper.failCounts = SdkTriesParameters(0, 0, 0, 0, 0, 0)
                    activity.postIntegrationData()
                }
                CallTypes.NewCustomer -> {
                    activity.handleFailHelper.failCounts = SdkTriesParameters(0, 0, 0, 0, 0, 0)
                    activity.postIntegrationData()
                }
                else -> {

                }
            }
        }
    }

    @ReactMethod
    fun startFaceRecognition() {
        // The view swap is queued on the main thread, while face detection starts at once on the
        // calling thread, so detection can begin before the fragment becomes visible.
        Handler(Looper.getMainLooper()).post { toggleFaceFragment(true) }
        EnverifyActivity.instance?.getEnVerifyApi()?.startFaceDetect()
    }

    @ReactMethod
    fun restartIdVerify() {

        // The retry is confirmed first, the face fragment is then shown, and OcrStarted goes only
        // to the identity context.
        EnverifyActivity.instance?.getEnVerifyApi()?.confirmVerification(IDVerifyState.ID_RETRY)

        Handler(Looper.getMainLooper()).post { toggleFaceFragment(true) }

        emitEmptyEvent(EnverifyManagerEvent.OcrStarted)
    }

    @ReactMethod
    fun ocrFailed(promise: Promise) {
        val failureType = FailureType.OCR
        val shouldContinue = EnverifyActivity.instance?.run {
            // The failure is counted before the checks, so the call that reaches the limit is
            // itself rejected.
            this.handleFailHelper.recordFailure(failureType)
            if (this.handleFailHelper.hasTriesLeft(failureType)) {
                // With tries left, the promise resolves with this boolean instead of rejecting.
                this.handleFailHelper.hasRetriesLeft(failureType)
            } else {
                promise.reject("MaxTryCount", failureType.name)
                // This return leaves ocrFailed itself, so the resolve below never runs after a
                // reject.
                return
            }
        } ?: run {
            // When no activity exists, the call is also treated as max tries, with the reason
            // "OCR".
            promise.reject("MaxTryCount", failureType.name)
            return
        }
        promise.resolve(shouldContinue)
    }

    @ReactMethod
    fun closeEnverify() {
        EnverifyActivity.instance?.let {
            // Only an unfinished flow is closed. resultCode is set after finishWithStatus, so
            // getResultInfo then reads "-1".
            if (it.flowStatus != FlowStatus.Finish) {
                it.finishWithStatus(null)
                it.resultCode = "-1"
            }
        }
    }

    @ReactMethod
    fun startNFC(enverifyNFCParams: ReadableMap) {
        EnverifyActivity.instance?.startNfcVerification(enverifyNFCParams, isRetry = false)
    }

    @ReactMethod
    fun restartNFC(enverifyNFCParams: ReadableMap) {
        // Identical to startNFC except that the retry flag is passed as true.
        EnverifyActivity.instance?.startNfcVerification(enverifyNFCParams, isRetry = true)
    }

    @ReactMethod
    fun getResultInfo(promise: Promise) {
        val map = WritableNativeMap()
        // Falls back to "-1" and false when no activity instance exists.
        map.putString("resultCode", EnverifyActivity.instance?.resultCode ?: "-1")
        map.putBoolean("isFast", EnverifyActivity.instance?.isFast ?: false)
        promise.resolve(map)
    }

    @ReactMethod
    fun continueViaCourier() {
        EnverifyActivity.instance?.finishWithStatus(FlowStatus.ContinueViaCourier)
    }

    @ReactMethod
    fun setFastInformation(isFast: Boolean) {
        EnverifyActivity.instance?.isFast = isFast
    }

    @ReactMethod
    fun setIdentityDelegate(promise: Promise) {
        // Stores whichever context is current at this moment. Events sent through emitToIdentity
        // are dropped until this has run.
        identityDelegate = MainApplication.instance.reactNativeHost.reactInstanceManager.currentReactContext
        promise.resolve(true)
    }

    @ReactMethod
    fun sendDataToRootComponent(event: String, data: ReadableMap) {
        // Data is kept only while the context captured by startIdVerify is still the current one,
        // and otherwise it is silently dropped. A repeated event key overwrites the earlier entry.
        if (currentContext != null && currentContext == MainApplication.instance.reactNativeHost.reactInstanceManager.currentReactContext) {
            MainApplication.instance.eventMap[event] = data
        }
    }

    companion object {
        @JvmStatic
        fun sendEventToIdentityInstance(type: EnverifyManagerEvent, data: Any?) {
            emitToIdentity(type, data)
        }

        @JvmStatic
        fun sendEventToMainInstance(type: EnverifyManagerEvent, data: Any?) {
            emitToJs(currentContext, type, data)
        }

        @JvmStatic
        fun setNFCProgress(progress: Int) {
            EnverifyActivity.instance?.let {
                // Null when the activity layout has no such view, and then the progress is
                // ignored.
                val nfcProgress: ProgressBar? = it.findViewById(R.id.nfcProgress)
                nfcProgress?.progress = progress
            }
        }

        fun emitEmptyEvent(type: EnverifyManagerEvent) {
            emitToIdentity(type, null)
        }

        fun emitToIdentity(type: EnverifyManagerEvent, data: Any?) {
            emitToJs(identityDelegate, type, data)
        }

        /**
         * Only WritableMap, String and Int payloads are attached as "data". Null or any other type
         * sends just the "event" field, and a null context sends nothing.
         */
        fun emitToJs(context: ReactContext?, type: EnverifyManagerEvent, data: Any?) {
            val body: WritableMap = WritableNativeMap()
            body.putString("event", type.value)

            when (data) {
                is WritableMap -> {
                    body.putMap("data", data)
                }
                is String -> {
                    body.putString("data", data)
                }
                is Int -> {
                    body.putInt("data", data)
                }
            }

            context?.let {
                val rctEventEmitter: RCTNativeAppEventEmitter? =
                    it.getJSModule(RCTNativeAppEventEmitter::class.java)
                rctEventEmitter?.emit("EnVerifyManager.event", body)
            }
        }

        fun toggleFaceFragment(show: Boolean) {
            EnverifyActivity.instance?.let {
                // Exactly one of the two views is visible after each call: showing the face
                // fragment hides the container, and hiding it restores the container.
                if (show) {
                    it.findViewById<View>(R.id.fragment_enverify)?.visibility = View.VISIBLE
                    it.findViewById<View>(R.id.container_view)?.visibility = View.GONE
                } else {
                    it.findViewById<View>(R.id.fragment_enverify)?.visibility = View.GONE
                    it.findViewById<View>(R.id.container_view)?.visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun playSound(res: Int) {
            EnverifyActivity.instance?.let { activity ->
                activity.getEnVerifyApi().setSpeaker(false)

                val mediaPlayer = MediaPlayer.create(MainActivity.instance, res)
                mediaPlayer.start()

                mediaPlayer.setOnCompletionListener {
                    mediaPlayer.release()
                    activity.getEnVerifyApi().setSpeaker(true)
                }
            }
        }
    }
}
