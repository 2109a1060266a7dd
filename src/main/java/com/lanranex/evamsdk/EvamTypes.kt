package com.lanranex.evamsdk

/** The Evam SDK's own event names, sent as the event's "name". */
enum class EvamEventType(val eventName: String) {
    SDK_INITIALIZE("SDK_INITIALIZE"),
    INSTALL("INSTALL"),
    ACTOR_CHANGE("ACTOR_CHANGE"),
    APP_BACKGROUND("APP_BACKGROUND"),
    APP_FOREGROUND("APP_FOREGROUND"),
    LOGIN("LOGIN"),
    PAGE_IN("PAGE_IN"),
    PAGE_OUT("PAGE_OUT"),
    PUSH_NOTIFICATION_DENIED("PUSH_NOTIFICATION_DENIED"),
    PUSH_NOTIFICATION_CLICKED("PUSH_NOTIFICATION_CLICKED"),
    PUSH_NOTIFICATION_DISMISSED("PUSH_NOTIFICATION_DISMISSED"),
    PUSH_NOTIFICATION_RECEIVED("PUSH_NOTIFICATION_RECEIVED"),
}

enum class InitializeStatusType { NOT_INITIALIZED, INITIALIZING, INITIALIZED, INITIALIZE_FAILED }

enum class EvamNetworkStatus { ONLINE, OFFLINE }

enum class SendEventStatus { ENABLE, DISABLE }

enum class HTTPMETHOD { GET, POST }

/** The kinds of in-app message, as the server names them; inAppName is the name sent back with an answer. */
@kotlinx.serialization.Serializable
enum class EvamInAppType(val inAppName: String) {
    POPUP("Popup"),
    SURVEY("Survey"),
    EMOJI("Emoji"),
    SCORE("Score"),
    OPEN_ENDED("OpenEnded"),
}

enum class NotificationPermissionStatusType { AUTHORIZED, DENIED }

enum class SendLifeCycleEventStatus { ENABLED, DISABLED }

enum class EvamNetworkCapability { NONE, WIFI, CELLULAR }
