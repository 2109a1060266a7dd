/*
 * Lifecycle events, each carrying the string sent to JavaScript as its event name.
 */
package com.dratelix.odeabank.appLifeCycle.enums

enum class AppLifeCycleEvent(val value: String) {
  APP_WILL_CLOSE("appWillClose")
}
