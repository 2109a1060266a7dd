/*
 * Starts the verify flow once both start flags read true; it checks their current values and
 * ignores the value passed in.
 */
package com.dratelix.odeabank.verifyFlow.activity

class StartFlagObserver1(private val activity: VerifyFlowActivity) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        if (activity.sessionStartedFlag.getValue() == true && activity.selfServiceReadyFlag.getValue() == true) {
            VerifyFlowActivity.startVerifyFlow(activity)
        }
    }
}
