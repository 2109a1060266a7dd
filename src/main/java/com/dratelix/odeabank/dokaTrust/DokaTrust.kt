/*
 * Connects a native trust manager to React Native JavaScript. JS calls the @ReactMethod functions,
 * which forward to the manager, and the manager's callbacks and broadcast intents come back to JS
 * as events. Every outgoing event passes through emitEvent, which sends one
 * "DokaTrustManager.event" emission holding the event value and an optional data map. The
 * callbacks and the broadcast receiver are installed by start, so nothing reaches JS before start
 * runs. Activation and login availability events that arrive before JS calls onListenerRegistered
 * are held in eventQueue and flushed then, while receiverContext tracks the receiver registration
 * so invalidate, host destroy or re-registration can undo it.
 */
package com.dratelix.odeabank.dokaTrust

import android.content.Context
import android.content.IntentFilter
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate

import com.dradeno.dokatrust.model.DTMActivationDataModel
import com.dradeno.dokatrust.ui.DokaTrustManager
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.facebook.react.modules.core.RCTNativeAppEventEmitter
import com.dratelix.odeabank.dokaTrust.enums.DokaTrustManagerEvent

import unnamed.DtmHeader
import unnamed.DokaTrustReceiver
import unnamed.ReceiverCompat

/**
 * Exposed to JS under the name returned by getName.
 */
class DokaTrust(val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    /**
     * Every method of this module acts on the instance getInstance returned when the module was
     * built.
     */
    private val dtManager = DokaTrustManager.getInstance()
    /**
     * Stays false until JS calls onListenerRegistered and is never set back to false here; only
     * the two availability callbacks read it.
     */
    private var listenerRegistered = false
    /**
     * Filled only by dtmActivationAvailability and dtmLoginAvailability while listenerRegistered
     * is false; each entry keeps its event and its prepared data map.
     */
    private val eventQueue = mutableListOf<Pair<DokaTrustManagerEvent, WritableNativeMap?>>()

    override fun getName(): String {
        return "DokaTrust"
    }

    @ReactMethod
    fun onListenerRegistered(){
        // The flag is set before the flush, so an availability callback arriving afterwards is
        // emitted directly instead of queued.
        listenerRegistered = true
        // Events go out in arrival order; for example, activation availability queued before login
        // availability is emitted first.
        eventQueue.forEach { (event, params) ->
            emitEvent(event, params)
        }
        // Clearing afterwards keeps a second onListenerRegistered call from re-sending the same
        // events.
        eventQueue.clear()
    }




    /**
     * All events share one JS event name, so JS tells them apart by the "event" field; the payload
     * is {event, data}, and the "data" key is left out entirely when data is null.
     */
    private fun emitEvent(event: DokaTrustManagerEvent,data :WritableNativeMap? = null) {
        val payload = WritableNativeMap().apply {
            putString("event", event.value)
            data?.let { putMap("data", it) }
        }
        // If the emitter lookup yields null, the event is dropped without an error.
        reactContext.getJSModule(RCTNativeAppEventEmitter::class.java)
            ?.emit("DokaTrustManager.event", payload)
    }


    /**
     * One receiver instance is reused across registrations; initBroadCast replaces its callback
     * each time it runs.
     */
    private var receiver = DokaTrustReceiver()
    /**
     * Holds the context the receiver is currently registered with, or null when it is not
     * registered; releaseReceiver unregisters from exactly this context.
     */
    private var receiverContext: Context? = null

    init {
        reactContext.addLifecycleEventListener(object : LifecycleEventListener {
            override fun onHostResume() {}
            override fun onHostPause() {}
            override fun onHostDestroy() {
                // Only a registration on something other than reactContext is undone here, which
                // means the activity used on API 33 and later; a registration on reactContext is
                // left for invalidate.
                if (receiverContext !== reactContext) releaseReceiver()
            }
        })
    }

    private fun releaseReceiver() {
        receiverContext?.let { context ->
            try {
                // Android throws IllegalArgumentException for a receiver that is not registered;
                // it is ignored, so repeated releases do nothing harmful.
                context.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
            }
        }
        // Cleared in every case, so a later release skips the unregister call.
        receiverContext = null
    }

    override fun invalidate() {
        // The receiver is unregistered before the base class tears the module down.
        releaseReceiver()
        super.invalidate()
    }

    private fun initBroadCast() {
        try {
            // Registration happens before the callback is assigned. Registered actions without a
            // branch below, namely signing will display, did hide and failed, are received but
            // emit nothing.
            initRegisterReceiver()
            receiver.callback ={ intent ->
                    if (intent.action == DokaTrustManager.Notification.securityUnsatisfiedNotification.value) {
                        emitEvent(DokaTrustManagerEvent.SECURITY_UNSATISFIED_NOTIFICATION, null)
                    }
                    if(intent.action == DokaTrustManager.Notification.activationEndedDeliberatelyNotification.value) {
                        emitEvent(DokaTrustManagerEvent.ACTIVATION_ENDED_DELIBERATELY_NOTIFICATION,null)
                    }
                    if(intent.action == DokaTrustManager.Notification.deactivationCompletedNotification.value) {
                        // An event is emitted only when a "data" bundle is present; a missing
                        // "Status" key reads as false.
                        val data = intent.getBundleExtra("data")
                        data?.let { bundle ->
                            val status = bundle.getBoolean("Status")

                            // Gelen veriyi JS tarafına da göndereceksek:
                            val connectionInfo = WritableNativeMap()
                            connectionInfo.putBoolean("status", status)

                            emitEvent(DokaTrustManagerEvent.DEACTIVATION_COMPLETED_NOTIFICATION, connectionInfo)
                        }

                    }
                    if(intent.action == DokaTrustManager.Notification.signingSuccessfulNotification.value) {
                        // Without a "data" bundle nothing is emitted.
                        val data = intent.getBundleExtra("data")
                        data?.let { bundle ->
                            val SigningType = bundle.getInt("SigningType")
                            val description = bundle.getString("description")
                            // String veya int olarak almak istersen
                            val SigningTypeString = SigningType.toString()
                            // A missing "SigningType" reads as 0 and a null description becomes an
                            // empty string. For example, SigningType 3 with no description gives
                            // {userInfo: {signingType: "3", description: ""}}.
                            val descriptionToString = description.orEmpty()
                            // Gelen veriyi JS tarafına da göndereceksek:
                            val connectionInfo = WritableNativeMap()
                            val data = WritableNativeMap()
                            connectionInfo.putString("signingType", SigningTypeString)
                            connectionInfo.putString("description", descriptionToString)
                            data.putMap("userInfo", connectionInfo)
                            emitEvent(DokaTrustManagerEvent.SIGNING_SUCCESSFULL_NOTIFICATION, data )
                        }
                    }
                    if(intent.action == DokaTrustManager.Notification.postActivationAvailabilityNotification.value) {
                        // Unlike the branches above, this one emits even without a bundle or
                        // status; in that case data is an empty map with no "connectionData" key.
                        val bundle = intent.getBundleExtra("data")
                        val status : Boolean? = bundle?.getBoolean("Status")
                        val connectionInfo = WritableNativeMap()
                        val data = WritableNativeMap()
                        status?.let {
                            connectionInfo.putBoolean("status", status)
                            data.putMap("connectionData", connectionInfo)
                        }
                        emitEvent(DokaTrustManagerEvent.POST_ACTIVATION_AVAILABILTY_NOTIFICATION, data)
                    }
                }

        } catch (e: Exception) {
            val msg = e.message ?: e.cause.toString()
        }
    }

    /**
     * Installs new activation, login and signing callback objects each time start runs.
     */
    private fun initCallback(){
        dtManager.setActivationCallback (object : DokaTrustManager.DokaTrustActivationCallback{
            override fun dtmActivationOtpCanBeRequestedBy(dataModel: DTMActivationDataModel, key: String?, items: Map<String, String>) {
                val items_obj = WritableNativeMap().apply {
                    putString("activationId", dataModel.activationId)
                    putString("userId", dataModel.userId)
                    putString("deviceId", dataModel.deviceId)
                }
                val data = WritableNativeMap()
                val items2 = WritableNativeMap()
                data.putMap("activationData", items_obj)


                // Token and model are copied only when both are present and non-empty. For
                // example, token "a" with model "" leaves items as an empty map, while
                // "activationData" is always filled.
                if (items["token"]?.isNotEmpty() == true && items["model"]?.isNotEmpty() == true ) {
                    items["token"]?.let {
                        items2.putString("token", it)
                    }
                    items["model"]?.let {
                        items2.putString("model", it)
                    }
                }

                data.putMap("items", items2)

                emitEvent(DokaTrustManagerEvent.ACTIVATION_OTP_CAN_BE_REQUESTED, data)
            }

            override fun dtmActivationFailed(
                reason: DokaTrustManager.ActivationFailureReason,
                description: String?,
                items: Map<String, String>
            ) {
                val data = WritableNativeMap()

                val failData = WritableNativeMap()
                val items_obj = WritableNativeMap()

                // Every item is copied as a string pair, so JS receives the map unchanged.
                for ((key, value) in items) {
                    items_obj.putString(key, value)
                }

                // The reason is sent as the string form of its value; a null description is
                // written as a null entry.
                failData.putString("reasonCode", reason.value.toString())
                failData.putString("description", description)
                failData.putMap("items", items_obj)

                data.putMap("failData", failData)

                emitEvent(DokaTrustManagerEvent.ACTIVATION_FAILED_WITH_REASON, data)
            }



            override fun dtmActivationSuccessful(
                s: String?,
                items: Map<String, String>
            ) {
                // The string and items arguments are not forwarded; JS receives only the event
                // name.
                emitEvent(DokaTrustManagerEvent.ACTIVATION_SUCCESSFULL,null)
            }

            override fun dtmActivationAvailability(isActivationAvailable: Boolean) {
                val data = WritableNativeMap().apply {
                    putBoolean("available",isActivationAvailable)
                }

                // Queued like activation availability, so an early result is not lost before JS is
                // listening.
                if (listenerRegistered) {
                    emitEvent(DokaTrustManagerEvent.ACTIVATION_AVAILABILITY, data)
                } else {
                    eventQueue.add(DokaTrustManagerEvent.ACTIVATION_AVAILABILITY to data)
                }
            }

        })

        dtManager.setLoginCallback(object : DokaTrustManager.DokaTrustManagerLoginCallback {
            override fun dtmLoginFailed(
                reasonCode: DokaTrustManager.LoginFailureReason,
                description: String?,
                items: Map<String, String>
            ) {
                val data = WritableNativeMap()

                val failData = WritableNativeMap()
                val items_obj = WritableNativeMap()

                for ((key, value) in items) {
                    items_obj.putString(key, value)
                }

                // Unlike activation failure, no reason code is sent; only the description and the
                // items are.
                failData.putString("description", description)
                failData.putMap("items", items_obj)

                data.putMap("failData", failData)

                emitEvent(DokaTrustManagerEvent.LOGIN_FAILED,data)
            }

            override fun dtmLoginAvailability(loginAvailability: Boolean) {

                val data = WritableNativeMap().apply {
                    putBoolean("available", loginAvailability)
                }

                if (listenerRegistered) {
                    emitEvent(DokaTrustManagerEvent.LOGIN_AVAILABILITY, data)
                } else {
                    eventQueue.add(DokaTrustManagerEvent.LOGIN_AVAILABILITY to data)
                }
            }

            override fun dtmLoginSuccessful(
                s: String?,
                items: Map<String, String>
            ) {
                val data = WritableNativeMap()
                val successfulData = WritableNativeMap()

                // Only these four keys are copied, each only if present; any other item keys are
                // dropped.
                items["isFirstLogin"]?.let {
                    successfulData.putString("isFirstLogin", it)
                }

                items["sessionId"]?.let {
                    successfulData.putString("sessionId", it)
                }

                items["isExpired"]?.let {
                    successfulData.putString("isExpired", it)
                }

                items["isAllowed"]?.let {
                    successfulData.putString("isAllowed", it)
                }

                data.putMap("successfulData", successfulData)

                // JS tarafına gönder
                emitEvent(
                    DokaTrustManagerEvent.LOGIN_SUCCESSFULL,
                    data = data
                )
            }
        })
        dtManager.setSigningCallback(object :  DokaTrustManager.DokaTrustManagerSigningCallback{
            override fun dtmSigningFailed(
                signingType: DokaTrustManager.SigningType,
                reasonCode: DokaTrustManager.SigningFailureReason,
                description: String?,
                items: Map<String, String>?
            ) {
                // The signing failure, hide, success and will-display events carry no data; their
                // arguments are not forwarded.
                emitEvent(DokaTrustManagerEvent.SIGNING_FAILED,null)
            }

            override fun dtmSigningAvailability(isSigingAvailable: Boolean) {
                val data = WritableNativeMap().apply {
                    putBoolean("available",isSigingAvailable)
                }

                // Not queued, unlike the activation and login availability events, so it is
                // emitted even before onListenerRegistered.
                emitEvent(DokaTrustManagerEvent.SIGNING_AVAILABILITY, data)
            }

            override fun dtmSigningDidHide(
                signingType: DokaTrustManager.SigningType,
                hidingType: DokaTrustManager.HidingType,
                description: String?,
                items: Map<String, String>
            ) {
                emitEvent(DokaTrustManagerEvent.SIGNING_DID_HIDE,null)
            }

            override fun dtmSigningSuccessful(
                signingType: DokaTrustManager.SigningType,
                s1: String?,
                items: Map<String, String>
            ) {
                emitEvent(DokaTrustManagerEvent.SIGNING_SUCCESSFULL,null)
            }

            override fun dtmSigningWillDisplay(signingType: DokaTrustManager.SigningType) {
                emitEvent(DokaTrustManagerEvent.SIGNING_WILL_DISPLAY,null)
            }
        });

    }

    private fun initRegisterReceiver(){
        val filter = IntentFilter().apply {
            listOf(
                DokaTrustManager.Notification.deactivationCompletedNotification.value,
                DokaTrustManager.Notification.activationEndedDeliberatelyNotification.value,
                DokaTrustManager.Notification.securityUnsatisfiedNotification.value,
                DokaTrustManager.Notification.signingWillDisplayNotification.value,
                DokaTrustManager.Notification.signingDidHideNotification.value,
                DokaTrustManager.Notification.signingSuccessfulNotification.value,
                DokaTrustManager.Notification.signingFailedNotification.value,
                DokaTrustManager.Notification.postActivationAvailabilityNotification.value,
            ).forEach { addAction(it) }
        }

        // Any previous registration is undone first, so calling start again does not leave a
        // second registration behind.
        releaseReceiver()
        // On API 33 and later the receiver is registered on the current activity through
        // ReceiverCompat; with no activity nothing is registered and receiverContext stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            reactContext.currentActivity?.let { activity ->
                ReceiverCompat.registerReceiver(activity, receiver, filter)
                receiverContext = activity
            }
        } else {
            // Below API 33 the react context itself holds the registration.
            reactContext?.registerReceiver(receiver, filter)
            receiverContext = reactContext
        }
    }

    @ReactMethod
    fun setNetwork(networkUrl : String) {
        // Console logging is switched on as a side effect, and the port is always 443 whatever the
        // URL.
        dtManager.setConsoleLog(true)
        dtManager.overrideNetworkConfigurationBy(networkUrl,443)
    }

    @ReactMethod
    fun getConsoleLogs(){
        // Installs a log handler; after this, each log string reaches JS as a TRUST_LOG event with
        // a "logs" field.
        dtManager.setGetConsoleLogs { log ->
            val data = WritableNativeMap().apply {
                putString("logs", log)
            }
            emitEvent(DokaTrustManagerEvent.TRUST_LOG, data)
        }
    }

    @ReactMethod
    fun setSystemTheme(theme: String) {
        // Only the exact string "dark" selects night mode; any other value, such as "light" or
        // "system", turns night mode off.
        if (theme == "dark") {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    @ReactMethod
    fun setHeaders(headers : ReadableMap?){
        val headersList = mutableListOf<DtmHeader>()
        // A null map gives an empty header list and null values are skipped. Other values go
        // through toString, so a JS number 5, which arrives as a Double, becomes "5.0".
        headers?.entryIterator?.forEach { entry ->
            if (entry.value != null) {
                headersList.add(DtmHeader(entry.key, entry.value.toString()))
            }
        }
        dtManager.setHeader(headersList)
    }

    @ReactMethod
    fun getIsActivated(promise: Promise) {
        try {
            // Resolves with the manager's result; any exception turns into a rejection with the
            // code "isActivated error".
            promise.resolve(dtManager.isActivated())
        } catch (e: Exception) {
            promise.reject("isActivated error", e)
        }
    }

    @ReactMethod
    fun getActivatedBy(userName : String, password : String, customDeviceId : String, metadata : ReadableMap?){
        var metadataMap = hashMapOf<String, String>()
        // Metadata is converted the same way as headers: null entries are dropped and values are
        // passed as their toString form.
        metadata?.entryIterator?.forEach { entry ->
            if (entry.value != null) {
                metadataMap[entry.key] = entry.value.toString()
            }
        }

        dtManager.getActivatedBy(userName,password,customDeviceId,metadataMap)
    }

    @ReactMethod
    fun removeActivation(){
        dtManager.removeActivation()
    }

    @ReactMethod
    fun cancelCurrentActivationProcess(){
        dtManager.cancelCurrentActivationProcess()
    }


    @ReactMethod
    fun start(session : String,promise: Promise) {
        try {
            // Callbacks and the receiver are installed before dtManager.start, so events raised
            // during start have handlers. They stay installed even when the promise is rejected
            // for a missing activity.
            initCallback()
            initBroadCast()
            val activity = reactContext.currentActivity
            if (activity != null) {
                dtManager.start(activity,session)
                promise.resolve("Başarıyla başlatıldı")
            } else {
                promise.reject("ActivityError", "Geçerli bir Activity bulunamadı")
            }
        } catch (e: Exception) {
            // Only the exception message reaches JS, under the code "StartError".
            promise.reject("StartError", e.message)
        }
    }

    @ReactMethod
    fun startLoginBy(password : String,items : ReadableMap?){

        var metadataMap = hashMapOf<String, String>()
        // Items are flattened to string pairs the same way as metadata in getActivatedBy.
        items?.entryIterator?.forEach { entry ->
            if (entry.value != null) {
                metadataMap[entry.key] = entry.value.toString()
            }
        }
        dtManager.startLoginBy(password,metadataMap)
    }

    @ReactMethod
    fun testFinancialSigningInterface(){
        // Without a current activity the call does nothing and reports nothing to JS; the signing
        // type and the value 10 are fixed.
        val activity = reactContext.currentActivity
        if (activity != null) {
            dtManager.testSigningInterface(
                activity,
                DokaTrustManager.SigningType.externalLoginSign,
                10
            )
        }
    }
}
