/*
 * Lifecycle observer that reports the app moving to background and foreground as events through
 * the shared event manager. When it is added to the process lifecycle, as Evam does, ON_STOP and
 * ON_START describe the whole app rather than one activity.
 */
package com.lanranex.evamsdk

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.LifecycleObserver

class AppLifecycleListener(context: Application) : LifecycleObserver {

    val appContext: Context = context

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        EvamEventManager.getInstance(appContext)
            .generateSendEvent(appContext, EvamEventType.APP_BACKGROUND.eventName)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        EvamEventManager.getInstance(appContext)
            .generateSendEvent(appContext, EvamEventType.APP_FOREGROUND.eventName)
    }
}
