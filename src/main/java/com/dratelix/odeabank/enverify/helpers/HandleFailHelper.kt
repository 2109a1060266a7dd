/*
 * Counts failures per verification step and decides what the verification activity does after each
 * one. handleFailure records the failure first, so every check that follows sees the new count. It
 * then either reacts to a failure that still has tries left, by resending, playing a prompt,
 * emitting an EnverifyManager event or returning to the video call, or ends that step for good.
 * The supplied SdkTriesParameters set the try limits, while the fixed retryLimit only picks which
 * OCR or NFC prompt plays. failCounts is the shared state, and nothing in this class lowers it.
 */
package com.dratelix.odeabank.enverify.helpers

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import com.valrevia.enverify.EnVerifyApi
import com.dratelix.odeabank.MainActivity
import com.dratelix.odeabank.R
import com.dratelix.odeabank.enverify.EnverifyManager
import com.dratelix.odeabank.enverify.activity.EnverifyActivity
import com.dratelix.odeabank.enverify.enums.AgentRequestType
import com.dratelix.odeabank.enverify.enums.EnverifyManagerEvent
import com.torletor.idverify.models.IDVerifyFailureCode
import com.torletor.idverify.models.VSession
import unnamed.FaceDetectFragment
import unnamed.PlaybackCompletion
import unnamed.SdkTriesParameters

class HandleFailHelper(private val enverifyActivity: EnverifyActivity, private val sdkMaxCountParameters: SdkTriesParameters) {
    /**
     * All six counters start at zero and change only through recordFailure.
     */
    var failCounts = SdkTriesParameters(0, 0, 0, 0, 0, 0)
    private val retryLimit: Int = 2
    /**
     * START_SESSION, ROOM_ID_FAILURE and GET_SETTING are never counted.
     */
    fun recordFailure(failureType: FailureType) {
        when(failureType) {
            FailureType.OCR -> ++failCounts.ocr
            FailureType.NFC -> ++failCounts.nfc
            FailureType.POST_INTEGRATION -> ++failCounts.postIntegration
            FailureType.VIDEO_CALL -> ++failCounts.videoCall
            FailureType.FACE_DETECT -> ++failCounts.faceDetect
            FailureType.READ_ID -> ++failCounts.readId
            else -> {}
        }
    }
    /**
     * True while the configured maximum exceeds the count. With a maximum of 3, the first and
     * second failures give true and the third gives false; a maximum of 0 gives false from the
     * first failure. Uncounted types always give false.
     */
    fun hasTriesLeft(failureType: FailureType): Boolean {
        return when(failureType) {
            FailureType.OCR -> sdkMaxCountParameters.ocr > failCounts.ocr
            FailureType.NFC -> sdkMaxCountParameters.nfc > failCounts.nfc
            FailureType.POST_INTEGRATION -> sdkMaxCountParameters.postIntegration > failCounts.postIntegration
            FailureType.VIDEO_CALL -> sdkMaxCountParameters.videoCall > failCounts.videoCall
            FailureType.FACE_DETECT -> sdkMaxCountParameters.faceDetect > failCounts.faceDetect
            FailureType.READ_ID -> sdkMaxCountParameters.readId > failCounts.readId
            else -> false
        }
    }
    /**
     * Because the current failure is already counted, the first and second OCR or NFC failures
     * give true (2 >= 1, 2 >= 2) and the third gives false. Every other type gives false.
     */
    fun hasRetriesLeft(failureType: FailureType): Boolean {
        return when(failureType) {
            FailureType.OCR -> retryLimit >= failCounts.ocr
            FailureType.NFC -> retryLimit >= failCounts.nfc
            else -> false
        }
    }
    fun handleFailure(failureCode: IDVerifyFailureCode?, failureType: FailureType, canRetry: Boolean) {
        // Counting before any check means the first failure of a step is seen as count 1.
        recordFailure(failureType)
        val enverifyManager = EnverifyManager
        with(enverifyActivity) {
            // This branch runs only when canRetry is false and hasTriesLeft is true. Everything
            // else, GET_SETTING included, takes the else branch.
            if (!canRetry && hasTriesLeft(failureType)) {
                when (failureType) {
                    // POST_INTEGRATION with tries left just resends the data.
                    FailureType.POST_INTEGRATION -> postIntegrationData()
                    FailureType.NFC -> {
                        // Outside a video call, the first two NFC failures play stt_nfc_1_2 and
                        // emit NfcReadError; later ones play stt_nfc_3_4 and emit
                        // NfcReadErrorContinueFast. In a video call no sound plays, but the event
                        // is still emitted before returning to the call.
                        enVerifyApi.handleFail(failureCode)
                        if (hasRetriesLeft(failureType)) {
                            if (VSession.getInstance().isVideoCall == false) playSound(enVerifyApi, R.raw.stt_nfc_1_2)
                            enverifyManager.emitEmptyEvent(EnverifyManagerEvent.NfcReadError)
                        } else {
                            if (VSession.getInstance().isVideoCall == false) playSound(enVerifyApi, R.raw.stt_nfc_3_4)
                            enverifyManager.emitEmptyEvent(EnverifyManagerEvent.NfcReadErrorContinueFast)
                        }
                        if (VSession.getInstance().isVideoCall)
                            startVideoCallDelayed()
                    }
                    FailureType.OCR -> {
                        enVerifyApi.handleFail(failureCode)
                        if (VSession.getInstance().isVideoCall) startVideoCallDelayed()
                        else {
                            if (hasRetriesLeft(failureType)) {
                                playSound(enVerifyApi, R.raw.stt_ocr_1_2)
                                // The delayed task runs 350 ms after the prompt starts.
                                // toggleFaceFragment below hides the face fragment at once, before
                                // the delayed task runs.
                                Handler(Looper.getMainLooper()).postDelayed({ startFaceDetectionDelayed() }, 300 + 50)
                            } else {
                                playSound(enVerifyApi, R.raw.stt_ocr_3_4)
                                Handler(Looper.getMainLooper()).postDelayed({ enverifyManager.emitEmptyEvent(EnverifyManagerEvent.FaceRecognitionFailedInContinue) }, 300 + 50)
                            }
                            enverifyManager.toggleFaceFragment(show = false)
                        }
                    }
                    FailureType.FACE_DETECT -> {
                        enVerifyApi.handleFail(failureCode)
                        // When the agent asked to return to the video call, this leaves
                        // handleFailure before the fragment is re-added and before the delayed
                        // repeat is queued.
                        if (agentRequestType == AgentRequestType.BackToVideoCall) return
                        enVerifyApi.setSpeaker(false)
                        enVerifyApi.addFragment(FaceDetectFragment())

                        // After 200 / 2 = 100 ms this calls handleFailure again with the same
                        // arguments. That records one more FACE_DETECT failure, so this repeats
                        // until hasTriesLeft turns false and the else branch runs.
                        Handler(Looper.getMainLooper()).postDelayed({ handleFailHelper.handleFailure(failureCode, FailureType.FACE_DETECT, canRetry) }, 200 / 2)
                    }
                    FailureType.VIDEO_CALL -> {
                        // With tries left, a video call failure restarts both the video and the
                        // call, then emits VideoTalkError.
                        enVerifyApi.startVideoCall()
                        enVerifyApi.startCall()
                        enverifyManager.emitEmptyEvent(EnverifyManagerEvent.VideoTalkError)
                    }
                    else -> {}
                }
            } else {
                // This branch also takes every failure reported with canRetry true, whatever its
                // count.
                when (failureType) {
                    FailureType.NFC -> {
                        // Unlike the other final branches, the NFC branch does not call
                        // enVerifyApi.handleFail.
                        enverifyManager.emitEmptyEvent(EnverifyManagerEvent.NfcFailed)
                        if (VSession.getInstance().isVideoCall == false) {
                            enverifyManager.toggleFaceFragment(show = false)
                        } else startVideoCallDelayed()

                    }
                    FailureType.OCR -> {
                        enVerifyApi.handleFail(failureCode)
                        if (VSession.getInstance().isVideoCall) startVideoCallDelayed()
                        else {
                            enverifyManager.emitEmptyEvent(EnverifyManagerEvent.OcrFailed)
                            enverifyManager.toggleFaceFragment(show = false)
                            playSound(enVerifyApi, R.raw.stt_ocr_5)
                        }
                    }
                    FailureType.FACE_DETECT -> {
                        enVerifyApi.handleFail(failureCode)
                        if (VSession.getInstance().isVideoCall)
                            startVideoCallDelayed()
                        else {
                            enverifyManager.emitEmptyEvent(EnverifyManagerEvent.FaceRecognitionFailed)
                            enverifyManager.toggleFaceFragment(show = false)
                        }
                    }
                    FailureType.POST_INTEGRATION -> {
                        // Reached here for POST_INTEGRATION only once its tries run out or when
                        // canRetry is true. It does the same as the catch-all: the speaker goes
                        // off, and the dialog's action finishes the activity with a null status.
                        enVerifyApi.setSpeaker(false)
                        showDialog(title = null, mt = {
                            finishWithStatus(null)
                        })
                    }
                    else -> {
                        // READ_ID, VIDEO_CALL, START_SESSION, ROOM_ID_FAILURE and GET_SETTING all
                        // end here.
                        enVerifyApi.setSpeaker(false)
                        showDialog(title = null, mt = {
                            finishWithStatus(null)
                        })
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Turns the speaker off before playing. The player is created with MainActivity.instance
         * as context and is handed, together with the API, to PlaybackCompletion for when playback
         * ends.
         */
        fun playSound(enverifyApi: EnVerifyApi, soundId: Int) {
            enverifyApi.setSpeaker(false)
            val mediaPlayer = MediaPlayer.create(MainActivity.instance, soundId)
            mediaPlayer.start()
            mediaPlayer.setOnCompletionListener(PlaybackCompletion(mediaPlayer, enverifyApi))
        }
    }
}
