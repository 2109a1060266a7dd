package unnamed

import com.facebook.react.bridge.ReactContext

/** The React context that started the verify flow (the app's main screen), for events meant for it. */
var currentContext: ReactContext? = null

/** The React context of the verify flow's own screen, for the flow's events. */
var identityDelegate: ReactContext? = null
