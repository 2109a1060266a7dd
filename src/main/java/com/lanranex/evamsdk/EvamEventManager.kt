/*
 * Builds and posts analytics events and shows in-app communications that those events trigger.
 * Each sender checks the stopAllEvents configuration and the SDK's send status. It then fills a
 * parameter map with device, app and response fields through addInAppFields or
 * addPushResponseFields, both of which end in addDeviceStatusFields, and posts the map with
 * ServiceClient to AuthStore.eventEndpoint. A PAGE_IN event also fetches in-app communications
 * into AppCommunicationStore; while that fetch is open, handleEvent parks its popup lookup in
 * pendingEvent, and the fetch's completion runs it. Push notification outcomes go through
 * sendNotificationEvent, which first waits for SDK initialization.
 */
package com.lanranex.evamsdk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.provider.Settings
import android.util.Log
import com.lanranex.evamsdk.model.AppCommunication
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.common.GoogleApiAvailability
import com.lanranex.evamsdk.model.AppCommunicationItem
import com.lanranex.evamsdk.model.AppCommunicationItemAction
import com.lanranex.evamsdk.model.AppCommunicationItemButton
import java.util.HashMap
import java.util.TimeZone
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import unnamed.AppCommunicationStore
import unnamed.AuthStore
import unnamed.DeviceInfoUtil
import unnamed.InAppCallback
import unnamed.LocationTracker
import unnamed.LocationUpdateTask

/**
 * The context given to the constructor serves system services, permission checks and most
 * ServiceClient calls in this class, while some public methods also take their own context or
 * activity for per-call values.
 */
class EvamEventManager(val context: Context) {
    private val tag = "Evam ${EvamEventManager::class.java.simpleName}"
    // Set once a PAGE_IN event starts loading the in-app communications
    private var pageInPending: Boolean = false
    // Event handling deferred until the in-app communications are loaded
    private var pendingEvent: (() -> Unit)? = null

    companion object {
        private var instance: EvamEventManager? = null
        /**
         * Creates the single instance on the first call and keeps that call's context; contexts
         * passed on later calls are ignored.
         */
        fun getInstance(context: Context): EvamEventManager {
            if (instance == null) {
                instance = EvamEventManager(context)
            }
            return instance!!
        }

        /**
         * Strips every comma, e.g. "a,b,c" becomes "abc"; applied to ids and texts before they go
         * into event fields.
         */
        private fun removeCommas(clearText: String): String{
            return clearText.replace(",", "")
        }
    }

    @JvmOverloads
    fun generateSendEvent(
        context: Context,
        eventName: String,
        params: HashMap<String, Any> = HashMap<String, Any>(),
        pageName: String? = null
    ) {
        // Without a pageName the simple class name of the passed context is used, e.g.
        // "MainActivity" for an activity of that class.
        val _pageName = pageName ?: context::class.java.simpleName
        // The PAGE_IN fetch starts before the stop, status and blocked checks below, so it happens
        // even when the event itself is not sent; its completion clears pageInPending and then
        // runs and drops any lookup that handleEvent deferred meanwhile.
        if(eventName == EvamEventType.PAGE_IN.eventName){
            pageInPending = true
            getInAppCommunication(onCompleted = {
                pageInPending = false
                val event = pendingEvent
                pendingEvent = null
                event?.invoke()
            })
        }
        val appCommunicationStore = AppCommunicationStore
        if(appCommunicationStore.getData()?.configuration?.stopAllEvents == true){
            return
        }
        if (Evam.instance.sendEventStatus != SendEventStatus.ENABLE) return
        // Events are only sent once the blocked event list is known and the event is not in it
        val blockedEvents = appCommunicationStore.getData()?.blockedEvents ?: return
        var contains = false
        // Compares the raw eventName, before the cleanup done below, so a blocked entry must match
        // the name exactly as passed in.
        for (blockedEvent in blockedEvents) {
            if (blockedEvent.name == eventName) {
                contains = true
                break
            }
        }
        if (contains) return

        val inAppParams: HashMap<String, Any> = HashMap<String, Any>()
        // addInAppFields writes device and status fields straight into the caller's params map, so
        // the map passed in is changed and keeps these keys after the call.
        addInAppFields(context, params)
        // Removes commas, braces and backslashes, e.g. "cart{add},item" is sent as "cartadditem".
        params["name"] =  eventName.replace(",","").replace("{", "").replace("}", "").replace("\\", "")
        params["page_name"] = _pageName
        val eventRequestId = UUID.randomUUID().toString()
        params["requestId"] = eventRequestId
        params["application_name"] = Evam.instance.appKey
        params["push_notification_permission_status"] = getPushPermissionStatus()
        // Here context is the method parameter, which shadows the property; the empty callback
        // ignores the response.
        ServiceClient(context).callApi(
            method = HTTPMETHOD.POST,
            endPoint = AuthStore.eventEndpoint,
            params = params,
            callback = { }
        )

        params["requestId"].toString()

    }

    fun getInAppCommunication(
        callback: ((Boolean) -> Unit)? = null,
        onCompleted: (() -> Unit) = { }
    ) {
        val inAppCommunicationParams: HashMap<String, Any> = HashMap<String, Any>()
        val params:HashMap<String, Any> = HashMap<String, Any>()
            // The actor id is sent with commas removed, under hyphenated keys unlike the keys of
            // event payloads.
            params["actor-id"] = removeCommas(Evam.instance.actorId)
            params["application-name"] = Evam.instance.appKey
        // onCompleted is handed to callApi unchanged, so whether it also runs after a failure
        // depends on callApi; generateSendEvent uses it to release deferred popup handling.
        ServiceClient(context).callApi(
            method = HTTPMETHOD.POST,
            endPoint = AuthStore.inAppCommunicationEndpoint,
            params = params,
            callback = { result ->
                if (result.isSuccess) {
                    // The response is decoded and stored before the callback gets true, so code
                    // that reacts to true reads the new store data. If decoding throws, the
                    // callback is never reached.
                    val jsonResponse = Json.decodeFromJsonElement<AppCommunication>(result.getOrNull()!!)
                    AppCommunicationStore.setData(jsonResponse)
                    callback?.invoke(true)
                } else {
                    callback?.invoke(false)
                }
            },
            onCompleted = onCompleted
        )

    }

    /**
     * Reports the user's answer to an in-app communication; the answer branch is picked in a fixed
     * order, so the first non-null of body button, emoji button and choice button wins over the
     * later ones.
     */
    fun sendEvent(
        activity: Activity,
        event: AppCommunicationItem,
        selectedAppCommunicationItemButton: AppCommunicationItemButton? = null,
        selectedEmojiAppCommunicationItemButton: AppCommunicationItemButton? = null,
        selectedChoiceAppCommunicationItemButton: AppCommunicationItemButton? = null,
        sliderValue: Int? = null,
        text: String? = null,
        isNotificationResponse: Boolean = false,
        responseId: String? = null,
        isChoice: Boolean = true,
    ) {
        val params: HashMap<String, Any> = HashMap<String, Any>()
        if((AppCommunicationStore.getData()?.configuration?.stopAllEvents) == true) return
        if (Evam.instance.sendEventStatus != SendEventStatus.ENABLE) return

        // A given responseId replaces the activity class name as page_name.
        val page_name = responseId ?: activity::class.java.simpleName
        val eventRequestId = UUID.randomUUID().toString()
        val inAppParams: HashMap<String, Any> = HashMap<String, Any>()
        // Device fields go into a new map here, so no caller-owned map is changed.
        addInAppFields(activity, inAppParams)
        inAppParams["page_name"] = page_name
        inAppParams["requestId"] = eventRequestId
        inAppParams["uuid"] = removeCommas(event.uuid.orEmpty())
        inAppParams["code"] = event.code.orEmpty()
        inAppParams["scenario"] = event.scenario.orEmpty()

         // With no button, slider value or text at all, the answer counts as a rejection with an
         // empty responseId.
         if((selectedEmojiAppCommunicationItemButton == null) && (selectedChoiceAppCommunicationItemButton == null) && (selectedAppCommunicationItemButton == null ) && (sliderValue == null) && (text == null)){
            //reject case
             inAppParams["responseId"] = ""
             inAppParams["responseType"] = "REJECT"
         } else if (selectedAppCommunicationItemButton != null) {
             inAppParams["responseId"] = removeCommas(selectedAppCommunicationItemButton.id)
             inAppParams["responseType"] = "BODY"
         } else if (selectedEmojiAppCommunicationItemButton != null) {
             inAppParams["responseId"] = removeCommas(selectedEmojiAppCommunicationItemButton.id)
             inAppParams["defaultFreeText"] = text ?: ""
             inAppParams["free_text_question"] = event.defaultFreeText?.questionText ?: ""
             inAppParams["survey_question"] = event.text?.text ?: ""
             // An emoji-button answer is labelled CHOICE by default, since isChoice defaults to
             // true, and then also carries the button text; with isChoice false it is EMOJI with
             // no responseText.
             if(isChoice){
                 inAppParams["responseType"] = "CHOICE"
                 inAppParams["responseText"] = removeCommas(selectedEmojiAppCommunicationItemButton.text)
             } else {
                 inAppParams["responseType"] = "EMOJI"
             }
         } else if (selectedChoiceAppCommunicationItemButton != null) {
             inAppParams["responseId"] = removeCommas(selectedChoiceAppCommunicationItemButton.id)
             inAppParams["responseText"] = removeCommas(selectedChoiceAppCommunicationItemButton.text)
             inAppParams["responseType"] = "BUTTON"
         } else {
             // This last branch sets no responseType or responseId: a slider answer sends its
             // value plus any free text, and text alone counts only for non-empty text on
             // OPEN_ENDED items; otherwise only the common fields are sent.
             if (sliderValue != null) {
                 inAppParams["sliderValue"] = sliderValue
                 inAppParams["defaultFreeText"] = text ?: ""
                 inAppParams["free_text_question"] = event.defaultFreeText?.questionText ?: ""
                 inAppParams["survey_question"] = event.text?.text ?: ""
             } else if ((text != null)
                 && text.isNotEmpty()
                 && (event.type == EvamInAppType.OPEN_ENDED )
             ) {
                 inAppParams["defaultFreeText"] = text
                 inAppParams["survey_question"] = event.text?.text ?: ""
             }
         }

        // A notification response is always named PushNotificationResponse with status RECEIVED,
        // whatever answer branch ran above; a null type gives an empty communicationType.
        if(isNotificationResponse){
            inAppParams["name"] =  "PushNotificationResponse"
            inAppParams["communicationType"] = if(event.type != EvamInAppType.SURVEY) event.type?.inAppName.orEmpty() else "Survey"
            inAppParams["status"] = "RECEIVED"
        }else {
            // Outside notifications every type is named InAppMessageResponse; only SURVEY gets the
            // literal "Survey" instead of its inAppName.
            if (event.type == EvamInAppType.SURVEY) {
                    inAppParams["name"] =  "InAppMessageResponse"
                    inAppParams["communicationType"] = "Survey"
                } else if (event.type == EvamInAppType.EMOJI) {
                    inAppParams["name"] =  "InAppMessageResponse"
                    inAppParams["communicationType"] = EvamInAppType.EMOJI.inAppName
                } else {
                    event.type.toString()
                    inAppParams["name"] =  "InAppMessageResponse"
                    inAppParams["communicationType"] = event.type?.inAppName.orEmpty()
                }
        }

        // type always comes from inAppName, so for a survey the type and communicationType fields
        // can differ.
        inAppParams["type"] = event.type?.inAppName.orEmpty()
        inAppParams["communication_name"] = event.name.orEmpty()
        inAppParams["business_category"] = event.businessCategory ?: ""
        inAppParams["application_name"] = Evam.instance.appKey
        inAppParams["push_notification_permission_status"] = getPushPermissionStatus()


        // Posted with the instance context rather than the activity.
        ServiceClient(context).callApi(
            method = HTTPMETHOD.POST,
            endPoint = AuthStore.eventEndpoint,
            params = inAppParams,
            callback = { }
        )
    }

    /**
     * Appends device status fields, each group gated by its own Evam flag as written; isPush only
     * decides whether coordinates are added.
     */
    private fun addDeviceStatusFields(isPush: Boolean, params: HashMap<String, Any>){
        if(Evam.instance.sendInstallEvent){
            // Registering a null receiver returns the last sticky battery broadcast without
            // subscribing to later ones.
            val intent = context.registerReceiver(null, IntentFilter("android.intent.action.BATTERY_CHANGED"))
            // Integer percentage, e.g. level 45 with scale 50 gives 45*100/50 = 90; with no
            // broadcast the field becomes the string "null".
            val batteryLevel = if (intent != null) intent.getIntExtra("level", -1) * 100 / intent.getIntExtra("scale", -1) else null
            params["battery"]  = batteryLevel.toString()
        }

        if(Evam.instance.trackCrashes){
            // The total disk size is looked up once and cached
            if (DeviceInfoUtil.totalDiskSpace == null) {
                val statFs = StatFs(Environment.getDataDirectory().absolutePath)
                // Size in bytes, e.g. 4096-byte blocks times 1,000,000 blocks give 4,096,000,000.
                DeviceInfoUtil.totalDiskSpace = statFs.blockSizeLong * statFs.blockCountLong
            }
            params["total_disk"] = (DeviceInfoUtil.totalDiskSpace as Long).toString()
            // The free space is read again for each event.
            val freeStatFs = StatFs(Environment.getDataDirectory().absolutePath)
            // availableBlocksLong counts blocks usable by the app, which can be fewer than all
            // free blocks.
            DeviceInfoUtil.freeDiskSpace = freeStatFs.blockSizeLong * freeStatFs.availableBlocksLong
            params["free_disk"] = (DeviceInfoUtil.freeDiskSpace as Long).toString()
        }

        // ConnectivityManager is queried only when ACCESS_NETWORK_STATE is granted and
        // trackScreens is on.
        val hasNetworkPermission = context.packageManager
            .checkPermission(Manifest.permission.ACCESS_NETWORK_STATE,
                context.packageName) == PackageManager.PERMISSION_GRANTED
        if (hasNetworkPermission and Evam.instance.trackScreens) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapability = if (activeNetwork != null) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                // Wi-Fi is tested before cellular, so a network with both transports reports WIFI;
                // missing capabilities count as NONE.
                when {
                    networkCapabilities == null -> EvamNetworkCapability.NONE
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> EvamNetworkCapability.WIFI
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> EvamNetworkCapability.CELLULAR
                    else -> EvamNetworkCapability.NONE
                }
            } else {
                EvamNetworkCapability.NONE
            }
            params["network_status"] = networkCapability.toString()
        }
        // Kotlin's and does not short-circuit, so the GPS provider lookup runs even when
        // trackNetwork is off.
        if (((LocationTracker.getInstance(context).context.getSystemService(Context.LOCATION_SERVICE) as
                    LocationManager).isProviderEnabled(LocationManager.GPS_PROVIDER)) and Evam.instance.trackNetwork) {
            // Refresh the tracker's location manager and start location updates when fine location is granted
            val locationTracker = LocationTracker.getInstance(context)
            val trackerContext = locationTracker.context
            locationTracker.locationManager = trackerContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val isLocationGranted = ContextCompat.checkSelfPermission(trackerContext,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            if (isLocationGranted) {
                // Each qualifying call posts a new LocationUpdateTask to the main thread.
                ContextCompat.getMainExecutor(trackerContext).execute(LocationUpdateTask(locationTracker))
            }
            // Coordinates come from LocationTracker's stored values, which the task just posted
            // has not necessarily updated yet; push payloads never carry them.
            if(isLocationGranted && !isPush){
                        val latitude = LocationTracker.latitude
                        val latitudeStr = latitude.toString()
                        params["latitude"] = latitudeStr
                        val longitude = LocationTracker.longitude
                        val longitudeStr = longitude.toString()
                        params["longitude"] = longitudeStr
            }
        }

    }

    /**
     * Fills fields shared by in-app events; callerContext only feeds the Google Play services
     * check, while the device id uses the instance context.
     */
    private fun addInAppFields(callerContext: Context, params: HashMap<String, Any>){
        val phoneBrand = Build.MANUFACTURER
        val phoneModel = Build.MODEL
        val deviceVersion = Build.VERSION.RELEASE
        val gms = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(callerContext) == com.google.android.gms.common.ConnectionResult.SUCCESS
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        params["push_token"] = Evam.instance.pushToken
        params["actorId"] = removeCommas(Evam.instance.actorId)
        params["device_id"] = deviceId
        params["channel"] = "MOBILE"
        params["sync"] = "a"
        params["device_os"] = "android"
        params["phone_brand"] = phoneBrand
        params["device_os_version"] = deviceVersion
        params["phone_model"] = phoneModel
        params["gms"] = gms.toString()
        params["sdk_version"] = "1.2.7"
        val timeZone = TimeZone.getDefault()
        val timeZoneId = timeZone.id
        params["time_zone"] = timeZoneId
        // Milliseconds since the epoch, stored as a Long, unlike the string values of most other
        // fields.
        params["timestamp"] = System.currentTimeMillis()

        // Passing false lets latitude and longitude into in-app payloads.
        addDeviceStatusFields(false, params)
    }

    /**
     * Builds the push response payload; each of actorId, applicationName and pushToken falls back
     * to the SDK's own value when null or empty.
     */
    private fun addPushResponseFields(params: HashMap<String, Any>, actorId: String?, applicationName: String?, pushToken: String?, communicationId: String, communicationCode: String, scenario: String,) {
        val phoneBrand = Build.MANUFACTURER
        val phoneModel = Build.MODEL
        val deviceVersion = Build.VERSION.RELEASE
        val gmsCheck = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        val gms = gmsCheck == com.google.android.gms.common.ConnectionResult.SUCCESS
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        params["push_token"] = if (pushToken.isNullOrEmpty()) Evam.instance.pushToken else pushToken
        // Only the fallback actor id has commas removed; a supplied one is used as given.
        params["actorId"] =  if (actorId.isNullOrEmpty()) removeCommas(Evam.instance.actorId) else actorId
        params["device_id"] = deviceId
        params["requestId"] = UUID.randomUUID().toString()
        params["channel"] = "MOBILE"
        params["sync"] = "a"
        params["uuid"] = removeCommas(communicationId)
        params["code"] = communicationCode
        params["scenario"] = scenario
        params["device_os"] = "android"
        params["phone_brand"] = phoneBrand
        params["device_os_version"] = deviceVersion
        params["phone_model"] = phoneModel
        params["gms"] = gms.toString()
        params["type"] = "PUSH_NOTIFICATION_RESPONSE"
        params["application_name"] = if (applicationName.isNullOrEmpty()) Evam.instance.appKey else applicationName
        params["sdk_version"] = "1.2.7"
        val timeZone = TimeZone.getDefault()
        val timeZoneId = timeZone.id
        params["time_zone"] = timeZoneId
        params["timestamp"] = System.currentTimeMillis()

        // Passing true leaves coordinates out of push payloads.
        addDeviceStatusFields(true, params)
    }


    /**
     * Shows the item's communication after 500 ms on the main looper, so it runs on the UI thread
     * even when called from another thread; a null item or type, or a type without a case, shows
     * nothing.
     */
    fun handlePopupAction(activity: Activity, appCommunicationItem: AppCommunicationItem?, responseId: String?, onActionRequired: (AppCommunicationItemAction?) -> Unit) {
        if(appCommunicationItem?.type == null) return
            var delayMillis: Long = 500
            when(appCommunicationItem.type) {
                EvamInAppType.POPUP -> {
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The popup manager is obtained with the activity, the other managers with
                        // the instance context.
                        EvamPopupManager.getInstance(activity).onShows().showPopup(activity = activity,
                            appCommunicationItem = appCommunicationItem,
                            responseId = responseId,
                            callback = onActionRequired
                            )
                    }, delayMillis)
                }

                EvamInAppType.SURVEY -> {
                    Handler(Looper.getMainLooper()).postDelayed({
                        EvamSurveyManager.getInstance(context).onShows().showSurvey(activity = activity,
                            appCommunicationItem = appCommunicationItem,
                            responseId = responseId,
                            callback = onActionRequired
                        )
                    }, delayMillis)
                }
                EvamInAppType.EMOJI -> {
                    Handler(Looper.getMainLooper()).postDelayed({
                        EvamEmojiManager.getInstance(context).onShows().showEmoji(activity = activity,
                            appCommunicationItem = appCommunicationItem,
                            responseId = responseId,
                            callback = onActionRequired
                        )
                    }, delayMillis)
                }
                EvamInAppType.SCORE -> {
                    Handler(Looper.getMainLooper()).postDelayed({
                        EvamScoreManager.getInstance(context).onShows().showScore(activity = activity,
                            appCommunicationItem = appCommunicationItem,
                            responseId = responseId,
                            callback = onActionRequired
                        )
                    }, delayMillis)
                }

                EvamInAppType.OPEN_ENDED -> {
                    Handler(Looper.getMainLooper()).postDelayed({
                        EvamOpenEndedManager.getInstance(context).onShows().showOpenEnded(activity = activity,
                            appCommunicationItem = appCommunicationItem,
                            responseId = responseId,
                            callback = onActionRequired
                        )
                    }, delayMillis)
                }
                else -> {
                }
            }
    }


    /**
     * Sends the event first, then shows the first stored item whose triggeringEventName equals
     * eventName; params must not be null, and pageName is passed on as the responseId.
     */
    fun handleEvent(activity: Activity, eventName: String, params: HashMap<String, Any>?, pageName: String?, onActionRequired: InAppCallback) {
        generateSendEvent(
            activity,
            eventName,
            params!!,
            pageName ?: activity::class.java.simpleName,
        )
        // Once pageInPending has been set by a PAGE_IN event, later calls take the deferred
        // path until the in-app communication request completes and sets it back to false.
        if(!pageInPending){
            // The lookup uses the raw eventName and the store as it is at this moment, so a
            // missing match gives null and handlePopupAction shows nothing.
            val eventToHandle = AppCommunicationStore.getData()?.model?.firstOrNull {
                it.triggeringEventName == eventName
            }
            handlePopupAction(activity, eventToHandle, pageName, onActionRequired)
        } else {
            // Only one deferred lookup is kept; a later deferred call replaces an earlier one, and
            // the store is read when the lookup runs, after the fetch.
            pendingEvent = {
                val eventToHandle = AppCommunicationStore.getData()?.model?.firstOrNull {
                    it.triggeringEventName == eventName
                }
                handlePopupAction(activity, eventToHandle, pageName, onActionRequired)
            }
        }
    }

    /**
     * Reports a push notification outcome; the initialization wait holds the calling thread until
     * it ends.
     */
    fun sendNotificationEvent(context: Context, actorId: String, applicationName: String, pushToken: String, communicationId: String, communicationCode: String, scenario: String, buttonId: String?, isButtonClicked: Boolean, isClicked: Boolean, isDismissed: Boolean) {
        val startTime = System.currentTimeMillis()
        if(Evam.instance.initStatus == InitializeStatusType.INITIALIZE_FAILED) {
            Log.e(tag, " Evam SDK initialize status is failed!")
            return
        }
        // Wait up to 3 seconds for the SDK to finish initializing
        while (true) {
            val currentTime = System.currentTimeMillis()
            if(Evam.instance.initStatus == InitializeStatusType.INITIALIZED) break
            // Polls without sleeping and rereads initStatus until it is INITIALIZED or more than
            // 3000 ms have passed; a failed status reached during the wait keeps it polling until
            // the timeout.
            if (currentTime - startTime > 3000) {
                Log.e(tag, " EVAM SDK initialize timeout!")
                return
            }
        }
        // With notifications disabled, a DENIED event is sent and the click, button and dismiss
        // flags are not used.
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            val params: HashMap<String, Any> = HashMap<String, Any>()
            if((AppCommunicationStore.getData()?.configuration?.stopAllEvents) == true) return
            if(Evam.instance.sendEventStatus != SendEventStatus.ENABLE) return
            addPushResponseFields(params, actorId, applicationName, pushToken, communicationId, communicationCode, scenario)
            params["status"] = "DENIED"
            params["name"] = EvamEventType.PUSH_NOTIFICATION_DENIED.eventName
            params["responseId"] = ""

            ServiceClient(context = context).callApi(
                method = HTTPMETHOD.POST,
                endPoint = AuthStore.eventEndpoint,
                params = params,
                callback = { })
        } else {
            val params: HashMap<String, Any> = HashMap<String, Any>()
            if((AppCommunicationStore.getData()?.configuration?.stopAllEvents) == true) return
            if(Evam.instance.sendEventStatus != SendEventStatus.ENABLE) return
            addPushResponseFields(params, actorId, applicationName, pushToken, communicationId, communicationCode, scenario)

            // Flags are checked in order, so isClicked wins over isButtonClicked and isDismissed;
            // with none set the event is RECEIVED.
            if(isClicked){
                params["responseType"] =  "SELF"
                params["responseId"] = ""
                params["status"] = "CLICKED"
                params["name"] = EvamEventType.PUSH_NOTIFICATION_CLICKED.eventName
                removeCommas(communicationId)
            } else if (isButtonClicked)  {
                // A null buttonId becomes an empty responseId.
                params["responseId"] = removeCommas(buttonId ?: "")
                params["responseType"] = "BUTTON"
                params["status"] = "CLICKED"
                params["name"] = EvamEventType.PUSH_NOTIFICATION_CLICKED.eventName
                removeCommas(communicationId)
            } else if (isDismissed) {
                params["responseType"] = ""
                params["responseId"] = ""
                params["status"] = "DISMISSED"
                params["name"] = EvamEventType.PUSH_NOTIFICATION_DISMISSED.eventName
                removeCommas(communicationId)
            } else {
                params["status"] = "RECEIVED"
                params["responseType"] = ""
                params["name"] = EvamEventType.PUSH_NOTIFICATION_RECEIVED.eventName
                params["responseId"] = ""
                removeCommas(communicationId)
            }

            // Only this branch adds the permission status; DENIED events go out without it.
            params["push_notification_permission_status"] = getPushPermissionStatus()

            ServiceClient(context = context).callApi(
                method = HTTPMETHOD.POST,
                endPoint = AuthStore.eventEndpoint,
                params = params,
                callback = { })
        }
    }

    /**
     * Never reports a dismissal, since isDismissed is always false; with both flags false it
     * reports RECEIVED, or DENIED when notifications are off.
     */
    fun sendNotification(context: Context, actorId: String, applicationName: String, pushToken: String, communicationId: String, communicationCode: String, scenario: String, buttonId: String?, isButtonClicked: Boolean = false, isClicked: Boolean = false){
        sendNotificationEvent(context, actorId, applicationName, pushToken, communicationId, communicationCode, scenario, buttonId, isButtonClicked, isClicked, isDismissed = false)
    }

    /**
     * Returns the enum constant name, "AUTHORIZED" or "DENIED", depending on whether the app may
     * post notifications.
     */
    private fun getPushPermissionStatus(): String {
        return if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            NotificationPermissionStatusType.AUTHORIZED.name
        } else {
            NotificationPermissionStatusType.DENIED.name
        }
    }

}
