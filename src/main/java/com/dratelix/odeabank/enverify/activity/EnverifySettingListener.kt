/*
 * Handles the answer to the settings request for the verification SDK. On success it passes the
 * returned domain, TURN, STUN and signal servers and both credential pairs to enVerifyApi. It then
 * starts self-service verification on the UI thread and observes two flags, with the activity as
 * lifecycle owner. On failure it reports GET_SETTING with canRetry true, so HandleFailHelper goes
 * straight to its closing dialog.
 */
package com.dratelix.odeabank.enverify.activity

import com.valrevia.enverify.service.GetSettingService
import com.dratelix.odeabank.enverify.helpers.FailureType
import io.swagger.client.model.VerifyMobileParameterGetResponse
import unnamed.BooleanObserver

class EnverifySettingListener(private val activity: EnverifyActivity) : GetSettingService.GetSettingServiceListener {
    override fun onFailure(message: String?) {
        activity.handleFailHelper.handleFailure(failureCode = null, failureType = FailureType.GET_SETTING, canRetry = true)
    }

    override fun onSuccess(response: VerifyMobileParameterGetResponse?) {
        with(activity) {
            // Each field is read with ?., so a null response passes nulls on instead of throwing
            // here.
            enVerifyApi.setDomain(response?.domainName, response?.turnServer, response?.stunServer, response?.signalServer)
            enVerifyApi.setCredentials(response?.aiUsername, response?.aiPassword)
            enVerifyApi.setTurnCredentials(response?.turnServerUser, response?.turnServerKey)
            activity.runOnUiThread { startVerification(activity) }
        }
    }

    companion object {
        private fun startVerification(activity: EnverifyActivity) {
            // When initialData is null, nothing is configured or observed.
            activity.initialData?.let {
                with(activity) {
                    enVerifyApi.apply {
                        setSpeaker(true)
                        setMediaServer(false)
                        setBarcodeReader(false)
                        startSelfServiceVerify()
                    }
                    selfServiceFlag.observe(activity, BooleanObserver(FlagObserver1(activity)))
                    sessionStartedFlag.observe(activity, BooleanObserver(FlagObserver2(activity)))
                }
            }
        }
    }
}
