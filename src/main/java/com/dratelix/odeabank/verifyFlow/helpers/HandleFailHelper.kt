/*
 * Counts failures for each step of the identity verification flow and decides, on each failure,
 * whether to retry the step or end it. handleFailure counts the failure first, then asks canRetry,
 * which compares the new count with the matching limit in sdkMaxCountParameters. A retry drives
 * the step again through the activity's enVerifyApi or VerifyFlowManager. The final path sends a
 * failure event and hides the flow views, or shows a dialog that closes the self-service.
 */
package com.dratelix.odeabank.verifyFlow.helpers

import android.os.Handler
import android.os.Looper
import androidx.core.os.postDelayed
import com.dratelix.odeabank.enverify.helpers.FailureType
import com.dratelix.odeabank.verifyFlow.VerifyFlowManager
import com.dratelix.odeabank.verifyFlow.activity.VerifyFlowActivity
import com.dratelix.odeabank.verifyFlow.enums.VerifyFlowManagerEvent
import com.torletor.idverify.models.IDVerifyFailureCode
import com.torletor.idverify.models.IDVerifyState
import com.torletor.idverify.models.VSession
import unnamed.SdkTriesParameters

class HandleFailHelper(
    private val activity: VerifyFlowActivity,
    private val sdkMaxCountParameters: SdkTriesParameters
) {
    /**
     * One counter per failure type, starting at zero. Nothing in this class resets them, so limits
     * apply for the whole life of this helper.
     */
    var failureCounts = SdkTriesParameters(
        faceDetect = 0,
        nfc = 0,
        ocr = 0,
        videoCall = 0,
        readId = 0,
        postIntegration = 0
    )
    /**
     * READ_ID is counted here, although handleFailure has no retry action for it; types without a
     * counter are ignored.
     */
    fun countFailure(failureType: FailureType) {
        when (failureType) {
            FailureType.FACE_DETECT -> failureCounts.faceDetect++
            FailureType.NFC -> failureCounts.nfc++
            FailureType.OCR -> failureCounts.ocr++
            FailureType.VIDEO_CALL -> failureCounts.videoCall++
            FailureType.READ_ID -> failureCounts.readId++
            FailureType.POST_INTEGRATION -> failureCounts.postIntegration++
            else -> Unit
        }
    }

    /**
     * The count is raised before the limit check. With a limit of 3, the first and second failures
     * retry (counts 1 and 2), and the third, at count 3, takes the final path. A limit of 0 ends
     * the step on its first failure. skipRetry forces the final path but still counts the failure.
     */
    fun handleFailure(code: IDVerifyFailureCode?, failureType: FailureType, skipRetry: Boolean) {
        countFailure(failureType)
        if (skipRetry|| canRetry(failureType).not()) {
            when (failureType) {
                FailureType.FACE_DETECT -> {
                    // During a video call canRetry keeps returning true for face detection, so
                    // this is normally reached only through skipRetry; it restarts the video chat
                    // instead of ending face recognition.
                    if (VSession.getInstance().isVideoCall) {
                        activity.enVerifyApi.restartVideoChat()
                    } else {
                        activity.enVerifyApi.handleFail(code)
                        VerifyFlowManager.sendEventWithoutData(VerifyFlowManagerEvent.FaceRecognitionFailed)
                        VerifyFlowManager.setFlowViewsVisible(false)
                    }
                }

                FailureType.NFC -> {
                    VerifyFlowManager.sendEventWithoutData(VerifyFlowManagerEvent.NfcFailed)
                    VerifyFlowManager.setFlowViewsVisible(false)
                }

                FailureType.OCR -> {
                    VerifyFlowManager.sendEventWithoutData(VerifyFlowManagerEvent.OcrFailed)
                    VerifyFlowManager.setFlowViewsVisible(false)
                }

                FailureType.POST_INTEGRATION -> {
                    activity.enVerifyApi.setSpeaker(false)
                    activity.showDialog(alertOkDoneFunc = {
                        VerifyFlowActivity.finishSelfService(activity)
                    })
                }

                else -> {
                    activity.enVerifyApi.setSpeaker(false)
                    activity.showDialog(alertOkDoneFunc = {
                        VerifyFlowActivity.finishSelfService(activity)
                    })
                }
            }
        } else {
            // READ_ID and unlisted types have no retry action, so a retryable failure of those
            // kinds is only counted.
            when (failureType) {
                FailureType.FACE_DETECT -> {
                    activity.enVerifyApi.handleFail(code)
                    activity.enVerifyApi.confirmVerification(IDVerifyState.FACE_RETRY)
                }

                FailureType.NFC -> {
                    activity.enVerifyApi.handleFail(code)
                    VerifyFlowManager.sendEventWithoutData(VerifyFlowManagerEvent.NfcReadError)
                }

                FailureType.OCR -> {
                    activity.enVerifyApi.handleFail(code)
                    // The press timer starts 350 ms later on the main thread, while the flow views
                    // are hidden at once below.
                    Handler(Looper.getMainLooper()).postDelayed(350) {
                        VerifyFlowManager.startPressTimer()
                    }
                    VerifyFlowManager.setFlowViewsVisible(false)
                }

                FailureType.VIDEO_CALL -> {
                    // Both calls run before VideoTalkError is sent, so listeners get the event
                    // after the new call has been requested.
                    activity.enVerifyApi.startVideoCall()
                    activity.enVerifyApi.startCall()
                    VerifyFlowManager.sendEventWithoutData(VerifyFlowManagerEvent.VideoTalkError)
                }

                FailureType.POST_INTEGRATION -> {
                    activity.postIntegrationSession()
                }

                else -> {}
            }
        }
    }

    fun canRetry(failureType: FailureType): Boolean {
        return when (failureType) {
            FailureType.FACE_DETECT -> {
                if (failureCounts.faceDetect < sdkMaxCountParameters.faceDetect) {
                    true
                } else {
                    // During a video call face detection may still be retried after the limit
                    VSession.getInstance().isVideoCall
                }
            }

            FailureType.NFC -> (failureCounts.nfc < sdkMaxCountParameters.nfc)
            FailureType.OCR -> (failureCounts.ocr < sdkMaxCountParameters.ocr)
            FailureType.VIDEO_CALL -> (failureCounts.videoCall < sdkMaxCountParameters.videoCall)
            FailureType.POST_INTEGRATION -> (failureCounts.postIntegration < sdkMaxCountParameters.postIntegration)
            FailureType.READ_ID -> (failureCounts.readId < sdkMaxCountParameters.readId)
            else -> false
        }
    }

}
