/*
 * Holds SDK-wide state in one shared instance and runs initialization. initialize copies config
 * values into flags and AuthStore, restores or creates a persisted actor id, then asks the event
 * manager for in-app communication and marks itself initialized only when that succeeds.
 * setActorId writes through PreferencesManager.getInstance()!!, so it relies on
 * PreferencesManager.initialize having run first, as it does inside initialize. Network changes
 * update networkStatus and, when the network is back online, sync cached logs.
 */
package com.lanranex.evamsdk

import android.annotation.SuppressLint
import android.content.ContextWrapper
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import com.lanranex.evamsdk.model.EvamInitConfig
import java.util.UUID
import unnamed.ActivityLifecycleTracker
import unnamed.AuthStore
import unnamed.NetworkMonitor
import unnamed.PreferencesManager

class Evam {
    var debugEnabled = false
    /**
     * True only when initialize found no stored actor id; the success callback reads it to decide
     * whether to send the install event.
     */
    var newActorCreated = false
    private set
    var lifecycleCallbacksRegistered = false
    private var appLifecycleObserverAdded = false
    var appKey = ""
    private set
    @JvmField
    var pushToken = ""
    /**
     * Moves from NOT_INITIALIZED to INITIALIZING, then to INITIALIZED on a successful fetch or
     * INITIALIZE_FAILED when authorization is missing; an unsuccessful fetch leaves it
     * INITIALIZING.
     */
    var initStatus = InitializeStatusType.NOT_INITIALIZED
    private set
    var networkStatus = EvamNetworkStatus.ONLINE
    private set
    val sendEventStatus = SendEventStatus.ENABLE
    val tag = "Evam " + javaClass.simpleName
    val actorIdKey = "evam_actorId"
    val timeoutKey = "evam_timeout"

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField
        val instance = Evam()
    }

    fun initialize(initConfig: EvamInitConfig?) {
        try {
            // A null config throws here or at the !! below, and the outer catch only logs it. With
            // forceInitialize set, initialization runs again even when it is already done.
            if (initStatus == InitializeStatusType.INITIALIZED &&
                !initConfig!!.forceInitialize) {
                Log.e(tag, "already initialized!")
                return
            }

            // Lifecycle hooks are registered only on a non-forced run while not yet initialized;
            // the two flags stop repeated calls from adding duplicate callbacks or observers.
            if (initStatus != InitializeStatusType.INITIALIZED &&
                !initConfig!!.forceInitialize
            ) {

                // A failure in either registration is swallowed, so initialization continues
                // without that hook.
                try {
                    if (!lifecycleCallbacksRegistered) {
                        initConfig.application.registerActivityLifecycleCallbacks(
                            ActivityLifecycleTracker(initConfig.isSendActivityLifeCycleEventEnabled)
                        )
                        lifecycleCallbacksRegistered = true
                    }
                } catch (e: java.lang.Exception) {
                }
                try {
                    if (initConfig.isSendApplicationLifeCycleEventEnabled && !appLifecycleObserverAdded) {
                        ProcessLifecycleOwner.get().lifecycle
                            .addObserver(AppLifecycleListener(initConfig.application))
                        appLifecycleObserverAdded = true
                    }
                } catch (e: java.lang.Exception) {
                }
            }

            newActorCreated = false
            initStatus = InitializeStatusType.INITIALIZING
            sendInstallEvent = initConfig!!.isBatteryStatusRequired
            trackScreens = initConfig.isWifiStatusRequired
            trackCrashes = initConfig.isDiskCapacityRequired
            trackNetwork = initConfig.isLocationRequired
            AuthStore.apiUri = initConfig.apiUri
            AuthStore.listenerUri = initConfig.listenerUri
            AuthStore.packageName = initConfig.application.packageName
            debugEnabled = initConfig.offlineCachingDisabled

            // Missing or empty authorization stops here after the flags and URIs above are already
            // set, so preferences and the actor id stay untouched.
            if (initConfig.authorization.isNullOrEmpty()) {
                initStatus = InitializeStatusType.INITIALIZE_FAILED
                return
            }
            AuthStore.authorization = initConfig.authorization

            PreferencesManager.initialize(initConfig.application.applicationContext)
            appKey = initConfig.applicationName
            // The stored id picks the branch: stored id plus config id means the config id wins;
            // stored id alone is kept; with nothing stored, the config id or a fresh UUID is used
            // and newActorCreated is set.
            val payload = PreferencesManager.getInstance()!!.getPreferenceByKey(actorIdKey, "")

            if (!payload.isNullOrEmpty()) {
                if (!initConfig.actorId.isNullOrEmpty()) {
                    setActorId(initConfig.application, initConfig.actorId)
                } else {
                    setActorId(initConfig.application, payload)
                }
            } else {
                newActorCreated = true
                setActorId(
                    initConfig.application,
                    initConfig.actorId?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()
                )
            }

            // Falls back to 5000 when no timeout has been saved.
            timeoutMillis = PreferencesManager.getInstance()!!
                .getPreferenceByKey(timeoutKey, 5000)

            val evamEventManager = EvamEventManager.getInstance(initConfig.application.applicationContext)
            // A successful fetch initializes the SDK, and both events are sent only then.
            // "anonymous" is true exactly when a UUID was generated.
            evamEventManager.getInAppCommunication({
                if (it) {
                    initStatus = InitializeStatusType.INITIALIZED
                    EvamEventManager.getInstance(initConfig.application.applicationContext)
                        .let { eventManager ->
                            eventManager.generateSendEvent(
                                eventManager.context,
                                EvamEventType.SDK_INITIALIZE.eventName
                            )
                        }
                    if (newActorCreated) {
                        EvamEventManager.getInstance(initConfig.application.applicationContext)
                            .let { eventManager ->
                                eventManager.generateSendEvent(
                                    eventManager.context,
                                    EvamEventType.INSTALL.eventName,
                                    hashMapOf(
                                        "anonymous" to initConfig.actorId.isNullOrEmpty(),
                                    )
                                )
                            }
                    }
                }
            })

            // Each callback updates networkStatus; a true value also builds a ServiceClient that
            // syncs cached logs.
            networkMonitor.observeNetworkState(initConfig.application) {
                networkStatus = if (it)
                    EvamNetworkStatus.ONLINE else EvamNetworkStatus.OFFLINE
                if(it) {
                    ServiceClient(evamEventManager.context)
                        .syncCachedLogs()
                }
            }
        } catch (e: java.lang.Exception) {
            // Any exception, including one from a null config, is logged here and leaves
            // initStatus at whatever value it had reached.
            Log.e(tag, "Evam SDK cannot be initialized!", e)
        }
    }

    val networkMonitor = NetworkMonitor()

    /**
     * Sends ACTOR_CHANGE only when the old and new ids are both non-empty and differ, then stores
     * the new id in memory and preferences. On the first call actorId is still empty, so no event
     * goes out. Commas are stripped only in the event payload, e.g. replacing "a,b" with "c" sends
     * actorId "ab" and newActorId "c".
     */
    fun setActorId(context: ContextWrapper, newActorId: String) {
        if (newActorId.isNotEmpty()
            && this.actorId.isNotEmpty()
            && newActorId != this.actorId
        ) {
            EvamEventManager.getInstance(context).let { eventManager ->
                eventManager.generateSendEvent(
                    eventManager.context,
                    EvamEventType.ACTOR_CHANGE.eventName,
                    hashMapOf(
                        "newActorId" to newActorId.replace(",", ""),
                        "actorId" to this.actorId.replace(",", ""),
                    )
                )
            }
        }
        this.actorId = newActorId
        PreferencesManager.getInstance()!!.setPreference(actorIdKey, newActorId)
    }

    /**
     * Stays empty until setActorId runs; only setActorId writes it.
     */
    var actorId = ""
        private set

    var timeoutMillis = 5000
        private set

    var sendInstallEvent = true
        private set

    var trackScreens = true
        private set

    var trackCrashes = true
        private set

    var trackNetwork = true
        private set
}
