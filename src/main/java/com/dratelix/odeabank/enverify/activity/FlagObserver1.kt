/*
 * Ignores its argument and calls EnverifyActivity.startSelfService once both sessionStartedFlag
 * and selfServiceFlag hold true.
 */
package com.dratelix.odeabank.enverify.activity

class FlagObserver1(private val activity: EnverifyActivity) : (Boolean?) -> Unit {
    override fun invoke(t: Boolean?) {
        if (activity.sessionStartedFlag.getValue() == true && activity.selfServiceFlag.getValue() == true) {
            EnverifyActivity.startSelfService(activity)
        }
    }
}
