package unnamed

import com.facebook.react.bridge.ReactContext

/**
 * The React context that started an identity flow (the app's main screen), for the events meant for
 * it; EnVerifyManager and VerifyFlowManager set it when they start their screen.
 */
var currentContext: ReactContext? = null

/** The React context of the identity flow's own screen (setIdentityDelegate), for the flow's events. */
var identityDelegate: ReactContext? = null
