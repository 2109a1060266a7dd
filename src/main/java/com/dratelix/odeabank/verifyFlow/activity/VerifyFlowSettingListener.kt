/*
 * Handles the settings request made for VerifyFlowActivity. Failure is passed to handleFailHelper
 * as GET_SETTING; success configures enVerifyApi with server addresses and credentials, then
 * starts verification on the UI thread.
 */
package com.dratelix.odeabank.verifyFlow.activity

import com.valrevia.enverify.service.GetSettingService
import com.dratelix.odeabank.enverify.helpers.FailureType
import io.swagger.client.model.VerifyMobileParameterGetResponse

class VerifyFlowSettingListener(val activity: VerifyFlowActivity) : GetSettingService.GetSettingServiceListener {
  override fun onFailure(message: String?) {
    this.activity.handleFailHelper.handleFailure(null, FailureType.GET_SETTING, true)
  }

  override fun onSuccess(response: VerifyMobileParameterGetResponse?) {
    // A null response passes null for every argument here and below.
    activity.enVerifyApi.setDomain(response?.domainName, response?.turnServer, response?.stunServer, response?.signalServer)

    activity.enVerifyApi.setCredentials(response?.aiUsername, response?.aiPassword)
    activity.enVerifyApi.setTurnCredentials(response?.turnServerUser, response?.turnServerKey)

    activity.runOnUiThread {
      startVerification(activity)
    }
  }


  companion object {
    @JvmStatic
    fun startVerification(activity: VerifyFlowActivity) {
      // Starts only when initialData is present, with the speaker on and the media server and
      // barcode reader off; otherwise nothing happens.
      if (activity.initialData != null) {
        activity.enVerifyApi.setSpeaker(true)
        activity.enVerifyApi.setMediaServer(false)
        activity.enVerifyApi.setBarcodeReader(false)
        activity.enVerifyApi.startSelfServiceVerify()

        // Observes the self-service ready and session started flags
        activity.startFlagObservers()
      }

    }
  }
}
