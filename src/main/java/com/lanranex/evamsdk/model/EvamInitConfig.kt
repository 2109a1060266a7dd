/*
 * Holds SDK initialization settings: API and listener URIs, authorization, actor id, application
 * name, which device data to collect, and whether to force initialization. The two lifecycle-event
 * statuses stay private and are exposed only as internal booleans that are true when the status
 * equals ENABLED. The application reference can be reassigned only inside the class, and offline
 * caching is fixed to false.
 */
package com.lanranex.evamsdk.model

import android.app.Application
import com.lanranex.evamsdk.SendLifeCycleEventStatus
import java.io.Serializable
import unnamed.BaseModel
import unnamed.TokenService

class EvamInitConfig(
    application: Application,
    val apiUri: String,
    val listenerUri: String,
    val authorization: String?,
    val actorId: String?,
    val applicationName: String,
    private val sendApplicationLifeCycleEventStatus: SendLifeCycleEventStatus,
    private val sendActivityLifeCycleEventStatus: SendLifeCycleEventStatus,
    val isBatteryStatusRequired: Boolean,
    val isWifiStatusRequired: Boolean,
    val isDiskCapacityRequired: Boolean,
    val isLocationRequired: Boolean,
    val forceInitialize: Boolean
): BaseModel(), Serializable {

    internal val isSendActivityLifeCycleEventEnabled: Boolean
        get() = sendActivityLifeCycleEventStatus == SendLifeCycleEventStatus.ENABLED

    internal val isSendApplicationLifeCycleEventEnabled: Boolean
        get() = sendApplicationLifeCycleEventStatus == SendLifeCycleEventStatus.ENABLED

    val offlineCachingDisabled: Boolean = false
    private var tokenService: TokenService? = null
    var application: Application = application
        private set
}
