/*
 * Hosts an identity-verification flow driven by the EnVerifyApi SDK. onCreate reads the initial
 * data from the intent, adds an AppLoadFragment with launch options, and configures the API and
 * its User singleton. The SDK then calls back through the EnVerifyCallback methods, which chain
 * the steps and report them to JS as VerifyFlowManagerEvent events via VerifyFlowHelper. The flow
 * starts only when sessionStartedFlag and selfServiceReadyFlag are both true, a check made by
 * StartFlagObserver1 and StartFlagObserver2. Step failures go to handleFailHelper, and flowStatus
 * decides in restartVerification whether a success or close event is sent before the activity
 * finishes.
 */
package com.dratelix.odeabank.verifyFlow.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.fragment.app.FragmentContainerView
import com.valrevia.enverify.EnVerifyApi
import com.valrevia.enverify.EnVerifyCallback
import com.valrevia.enverify.models.User
import com.valrevia.enverify.models.enums.CloseSessionStatus
import com.valrevia.enverify.service.Auth2TokenService
import com.facebook.react.bridge.WritableNativeMap
import com.google.gson.Gson
import com.dratelix.odeabank.MainApplication
import com.dratelix.odeabank.R
import com.dratelix.odeabank.enverify.enums.CallTypes
import com.dratelix.odeabank.enverify.enums.FlowStatus
import com.dratelix.odeabank.enverify.fragment.EnverifyFragment
import com.dratelix.odeabank.enverify.helpers.FailureType
import com.dratelix.odeabank.verifyFlow.VerifyFlowManager.VerifyFlowHelper
import com.dratelix.odeabank.verifyFlow.enums.VerifyFlowManagerEvent
import com.dratelix.odeabank.verifyFlow.enums.VerifyFlowTypes
import com.dratelix.odeabank.verifyFlow.helpers.HandleFailHelper
import com.torletor.idverify.models.CustomerChip
import com.torletor.idverify.models.CustomerFace
import com.torletor.idverify.models.CustomerIdentityDoc
import com.torletor.idverify.models.IDVerifyFailureCode
import com.torletor.idverify.models.IDVerifyState
import com.torletor.idverify.models.VSession
import io.swagger.client.model.VerifyCallAddressRegistrationModel
import io.swagger.client.model.VerifyCallResultModel
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DialogDismissListener
import unnamed.DialogActionListener
import unnamed.AppLoadFragment
import unnamed.BooleanObserver
import unnamed.BridgeUtils
import unnamed.EnverifyInitialData
import unnamed.ExceptionUtils
import unnamed.LoadingFragment
import unnamed.NfcScanListener
import unnamed.ReactBaseActivity
import unnamed.RootDetector
import unnamed.SdkTriesParameters
import unnamed.ServiceQueue
import unnamed.TokenCallback

/**
 * Keys of the Bundle handed to AppLoadFragment in onCreate: the component name and a nested Bundle
 * of launch options.
 */
private const val ARG_COMPONENT_NAME = "arg_component_name"
private const val COMPONENT_NAME = "valrevia-verifyFlow"
private const val ARG_LAUNCH_OPTIONS = "arg_launch_options"

class VerifyFlowActivity : ReactBaseActivity(), EnVerifyCallback {
    companion object {
        /**
         * Set in onCreate to the activity created most recently.
         */
        var instance: VerifyFlowActivity? = null

        /**
         * Runs the first step for flowType. NFC_FACE only posts the integration session.
         * OCR_NFC_FACE starts the front ID type check, marks SelfService and posts the session.
         * OCR_NFC_FACE_CALL does the first two without posting. With flowType null nothing starts,
         * but the observers are still removed.
         */
        fun startVerifyFlow(activity: VerifyFlowActivity) {
            activity.flowType?.let { flowType ->
                when (flowType) {
                    VerifyFlowTypes.NFC_FACE -> {
                        activity.postIntegrationSession()
                    }

                    VerifyFlowTypes.OCR_NFC_FACE -> {
                        activity.enVerifyApi.startIDTypeCheckFront()
                        activity.flowStatus = FlowStatus.SelfService
                        activity.postIntegrationSession()
                    }

                    VerifyFlowTypes.OCR_NFC_FACE_CALL -> {
                        activity.enVerifyApi.startIDTypeCheckFront()
                        activity.flowStatus = FlowStatus.SelfService
                    }
                }
            }

            // Dropping both flags' observers after the first start keeps a later setValue on
            // either flag from starting the flow a second time.
            activity.sessionStartedFlag.removeObservers(activity)
            activity.selfServiceReadyFlag.removeObservers(activity)
        }

        /**
         * Turns the speaker off and marks Finish before exiting, so a later restartVerification
         * sends CloseVerifyFlow and finishes the activity.
         */
        fun finishSelfService(activity: VerifyFlowActivity) {
            activity.enVerifyApi.setSpeaker(false)
            activity.flowStatus = FlowStatus.Finish
            activity.exitFlow()
        }
    }

    /**
     * SDK singletons fetched in onCreate; idDocStored and nfcStored read the OCR and chip results
     * from them.
     */
    var identityDoc: CustomerIdentityDoc? = null
    /**
     * Both lateinit properties are set only when onCreate finds initial data; without it, any
     * callback that touches them throws UninitializedPropertyAccessException.
     */
    lateinit var handleFailHelper: HandleFailHelper
    lateinit var enVerifyApi: EnVerifyApi
    var chip: CustomerChip? = null
    var face: CustomerFace? = null
    var pinningCertificates: Array<String> = arrayOf()
    var pinningHosts: Array<String> = arrayOf()
    /**
     * Set to SelfService, CallWait, CallStarted and Finish by this class; restartVerification acts
     * only on SuccessPage and Finish.
     */
    var flowStatus = FlowStatus.None
    var initialData: EnverifyInitialData? = null
    var callType: CallTypes? = null
    var flowType: VerifyFlowTypes? = null
    var categoryType: String? = ""
    /**
     * Collects sessionUid and the chip's document number and dates; restartVerification adds
     * resultCode, callType and categoryType to this same map before sending it as
     * VerifyFlowSuccess.
     */
    val resultData: HashMap<String, Any> = hashMapOf()
    /**
     * Empty until a result arrives: onResultGetFailed or an empty reference sets "-1", otherwise
     * the reference is stored.
     */
    var resultCode = ""
    /**
     * Guards idDocStored against sending the OCR data twice; reset when a session starts and when
     * idSelfVerifyReady begins a new ID pass.
     */
    private var idDocSent = false
    /**
     * Start gates set by onSessionStartSucceed/onSessionStartFailed and by selfServiceReady; each
     * change is checked by the observers added in startFlagObservers.
     */
    val sessionStartedFlag: ServiceQueue<Boolean> = ServiceQueue()
    val selfServiceReadyFlag: ServiceQueue<Boolean> = ServiceQueue()

    /**
     * NFC_FACE has no OCR step in this class, so the birth date, expiry date and document number
     * for the chip come from postIntegration; the OCR flows call startNFC without them. In every
     * case toast messages are then switched off, the flow views hidden and NfcScanStart sent.
     */
    fun startNfcScan() {
        flowType?.let {
            when (it) {
                VerifyFlowTypes.NFC_FACE -> {
                    val model = initialData?.postIntegration
                    enVerifyApi.startNFCWithValues(
                        NfcScanListener(),
                        model?.birthDate,
                        model?.expiryDate,
                        model?.documentNumber
                    )
                }

                VerifyFlowTypes.OCR_NFC_FACE,
                VerifyFlowTypes.OCR_NFC_FACE_CALL -> {
                    enVerifyApi.startNFC(NfcScanListener())
                }
            }
        }

        enVerifyApi.setNFCToastMessages(false)

        VerifyFlowHelper.setFlowViewsVisible(false)
        VerifyFlowHelper.sendEvent(VerifyFlowManagerEvent.NfcScanStart, true)
    }

    /**
     * The flow starts once both the session-started and the self-service-ready flags are true,
     * whichever is set last.
     */
    fun startFlagObservers() {
        // A false from onSessionStartFailed keeps the both-true check failing, so the flow does
        // not start after a failed session.
        sessionStartedFlag.observe(this, BooleanObserver(StartFlagObserver1(this)))
        selfServiceReadyFlag.observe(this, BooleanObserver(StartFlagObserver2(this)))
    }

    override fun onBackPressed() {
        // back navigation is disabled during the flow
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.enverify_main_layout)

        // Set before the intent is read, so instance points here even when the initial data is
        // unreadable.
        instance = this

        // read parameters
        try {
            // The extra must be a HashMap; a wrong type fails the cast, is swallowed below and
            // leaves initialData null, which skips the whole setup block.
            intent.extras?.getSerializable("verifyFlowInitialData")?.let { data ->
                data as HashMap<*, *>; initialData =
                EnverifyInitialData.fromMap(data as HashMap<String, Any?>)
            }
        } catch (ex: Exception) {
            // unreadable initial data leaves the flow unstarted
        }

        initialData?.let { initialData ->
            // start flow
            val launchOptions = Bundle()
            // Transfer parameters are copied first, so flowType and callType written after them
            // replace entries with the same keys; e.g. a transfer "flowType" is overwritten by
            // postIntegration's value.
            initialData.transferParameters?.forEach {
                launchOptions.putString(it.key, it.value)
            }
            launchOptions.putString("flowType", initialData.postIntegration.flowType.type)
            launchOptions.putString("callType", initialData.postIntegration.callType.type)

            AppLoadFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_COMPONENT_NAME, COMPONENT_NAME)
                    putBundle(ARG_LAUNCH_OPTIONS, launchOptions)
                }
                supportFragmentManager.beginTransaction()
                    .add(R.id.container_view, this, null)
                    .commit()
            }

            findViewById<FragmentContainerView>(R.id.container_view)!!.removeAllViewsInLayout()
            // The EnverifyFragment must be declared in the layout under fragment_enverify, or the
            // cast throws; its context and child fragment manager host the SDK's screens in
            // fragment_container_view.
            val enverifyF =
                supportFragmentManager.findFragmentById(R.id.fragment_enverify) as EnverifyFragment

            val metadata = initialData.postIntegration
            val integrationId = metadata.integrationId
            enVerifyApi = EnVerifyApi.getInstance()
            enVerifyApi.reinitialize(null)
            enVerifyApi.init(
                enverifyF.context,
                R.id.fragment_container_view,
                enverifyF.childFragmentManager,
                integrationId,
                initialData.enverifyConfigs.initKey
            )
            enVerifyApi.setAgentFullScreen(true)
            pinningHosts =
                arrayOf(initialData.enverifyConfigs.certificateHost)
            // set your certificate
            pinningCertificates =
                arrayOf(initialData.enverifyConfigs.certificateHost)
            enVerifyApi.setBackOfficeBaseUrl(initialData.enverifyConfigs.backOfficeBaseUrl)
            // Pinning is switched on, and the certificate is set on an IO coroutine off the main
            // thread; that coroutine is not tied to the activity's lifecycle.
            enVerifyApi.setIsSSLPinningRequired(true, true)
            CoroutineScope(Dispatchers.IO).launch {
                enVerifyApi.setCertificate(pinningCertificates, pinningHosts)
            }

            identityDoc = CustomerIdentityDoc.getInstance()
            chip = CustomerChip.getInstance()
            face = CustomerFace.getInstance()

            // Set user info.
            val user = User.getInstance()
            user.init(enverifyF.context)
            user.firstName = metadata.firstName
            user.lastName = metadata.lastName
            user.callType = metadata.callType.type
            user.handicapped = false
            user.phone = metadata.phone ?: ""
            user.identityNo = metadata.identityNo ?: ""
            user.identityType = metadata.identityType?.type
            user.category = metadata.category ?: ""

            // set variables
            callType = metadata.callType
            flowType = metadata.flowType
            categoryType = metadata.category

            // Only NFC_FACE hides the flow views at start.
            flowType?.let { flow ->
                when (flow) {
                    VerifyFlowTypes.NFC_FACE -> {
                        VerifyFlowHelper.setFlowViewsVisible(false)
                    }

                    else -> {}
                }
            }

            // exitFlow reads this flag to choose exitCall over exitSelfService; it starts false
            // here.
            VSession.getInstance().isVideoCall = false

            // Used only when initialData carries no sdkTriesParameters.
            val defaultRetryCount = SdkTriesParameters(3, 3, 3, 3, 3, 3)
            val retryCount = initialData.sdkTriesParameters ?: defaultRetryCount

            handleFailHelper = HandleFailHelper(this, retryCount)
            resultCode = ""
        }
    }

    /**
     * Sends the postIntegration data as a "Session" integration request; does nothing without
     * initialData or postIntegration.
     */
    fun postIntegrationSession() {
        initialData?.postIntegration?.let { model ->
            val data = model.data ?: hashMapOf()
            data["MobileVersion"] = "4.116.2_94173"
            val integrationId = model.integrationId
            val jsonObject = JSONObject(Gson().toJson(data))
            // JSONObject.toString escapes each '/' as "\/", so a value such as "a/b" would go out
            // as "a\/b"; the replace turns it back into "a/b".
            val jsonString = jsonObject.toString().replace("\\/", "/")

            val requestModel = VerifyCallAddressRegistrationModel()

            enVerifyApi.postIntegrationAddRequest(
                "Session",
                integrationId,
                jsonString,
                null,
                requestModel
            )
        }
    }

    override fun onRoomIDSendSucceed() {

    }

    override fun onRoomIDSendFailed() {
        handleFailHelper.handleFailure(
            IDVerifyFailureCode.NFCTimeout,
            FailureType.ROOM_ID_FAILURE,
            true
        )
    }

    /**
     * Records the session id ("" when null), re-arms idDocSent for the new session and raises the
     * flag checked by the observers.
     */
    override fun onSessionStartSucceed(isExistSession: Boolean, sessionID: String?) {
        resultData["sessionUid"] = sessionID ?: ""
        idDocSent = false
        sessionStartedFlag.setValue(true)
    }

    override fun onSessionStartFailed() {
        sessionStartedFlag.setValue(false)
        handleFailHelper.handleFailure(null, FailureType.START_SESSION, true)
    }

    /**
     * Only the call flow starts video chat and the call once the integration succeeds.
     */
    override fun onIntegrationSucceed() {
        flowType?.let { flow ->
            when (flow) {
                VerifyFlowTypes.OCR_NFC_FACE_CALL -> {
                    enVerifyApi.startVideoChat()
                    enVerifyApi.startCall()
                }

                else -> {

                }
            }
        }
    }

    override fun onIntegrationFailed() {
        handleFailHelper.handleFailure(null, FailureType.POST_INTEGRATION, false)
    }

    override fun onFailure(
        state: IDVerifyState,
        code: IDVerifyFailureCode,
        message: String
    ) {
        // description of the failure; not used further
        String.format(
            "onFailure state %s , failureCode: %s , string: %s",
            state.toString(),
            code.toString(),
            message
        )
        // Codes are routed four ways. The listed network, auth, parse and check codes, and any
        // unlisted code, go back to the SDK's handleFail. Step failures go to handleFailHelper
        // with a FailureType for the step. Customer-state and NFC camera notices are ignored, and
        // an unsupported device calls exit(). NFC failures also turn the speaker off first.
        when (code) {
            IDVerifyFailureCode.AuthFailureError,
            IDVerifyFailureCode.ServerError,
            IDVerifyFailureCode.NetworkError,
            IDVerifyFailureCode.ParseError,
            IDVerifyFailureCode.NFCUndefined,
            IDVerifyFailureCode.NFCKeysFailure,
            IDVerifyFailureCode.NoConnectionError,
            IDVerifyFailureCode.TimeoutError,
            IDVerifyFailureCode.FaceAngleFailure,
            IDVerifyFailureCode.FakeIDCheckFailure,
            IDVerifyFailureCode.CertificationError,
            -> {
                enVerifyApi.handleFail(code)
            }

            IDVerifyFailureCode.CallConnectionError -> {
                handleFailHelper.handleFailure(code, FailureType.VIDEO_CALL, true)
            }

            IDVerifyFailureCode.NFCConnectionError,
            IDVerifyFailureCode.NFCTimeout,
            -> {
                enVerifyApi.setSpeaker(false)
                handleFailHelper.handleFailure(code, FailureType.NFC, false)
            }

            IDVerifyFailureCode.FaceConnectionError,
            IDVerifyFailureCode.EyeCloseCheckFailure,
            IDVerifyFailureCode.RightEyeCloseCheckFailure,
            IDVerifyFailureCode.LeftEyeCloseCheckFailure,
            IDVerifyFailureCode.SmilingCheckFailure,
            IDVerifyFailureCode.EyeOpenCheckFailure,
            IDVerifyFailureCode.faceNotFound,
            -> {
                handleFailHelper.handleFailure(code, FailureType.FACE_DETECT, false)
            }

            IDVerifyFailureCode.TxtBackFail,
            IDVerifyFailureCode.IDConnectionError,
            -> {
                handleFailHelper.handleFailure(code, FailureType.OCR, false)
            }

            IDVerifyFailureCode.IDTextRecognitionTimeout -> {
                handleFailHelper.handleFailure(code, FailureType.OCR, false)
            }

            IDVerifyFailureCode.CustomerStateNotFound,
            IDVerifyFailureCode.NFCCameraDisabled,
            IDVerifyFailureCode.NFCCameraEnabled,
            -> {
            }

            IDVerifyFailureCode.DeviceNotSupported -> {
                enVerifyApi.exit()
            }

            // many error case
            else -> {
                enVerifyApi.handleFail(code)
            }
        }
    }

    /**
     * The dialog title is always loc.title, the message defaults to loc.errorMessage and the
     * button to loc.ok. Without enverifyResources no dialog is shown and alertOkDoneFunc never
     * runs.
     */
    fun showDialog(
        title: String? = null,
        buttonTitle: String? = null,
        alertOkDoneFunc: () -> Unit,
        cancelTitle: String? = null
    ) {
        initialData?.enverifyResources?.let { loc ->
            RootDetector.showDialog(
                this,
                loc.title,
                title ?: loc.errorMessage,
                buttonTitle ?: loc.ok,
                cancelTitle,
                DialogActionListener(alertOkDoneFunc),
                DialogDismissListener()
            )
        }
    }

    override fun cardFrontDetected() {
    }

    override fun cardBackDetected() {
    }

    override fun cardHoloDetected() {
    }

    /**
     * Face checks chain through these callbacks: a detected face starts the smile check, a smile
     * starts the eye-close check, and a closed eye completes the face step.
     */
    override fun faceDetected() {
        VerifyFlowHelper.sendEventWithoutData(VerifyFlowManagerEvent.FaceDetect)
        enVerifyApi.smileDetect()
    }

    override fun smileDetected() {
        enVerifyApi.setEyeCloseCalibration(0.5)
        enVerifyApi.eyeCloseDetect()
    }

    override fun rightEyeCloseDetected() {
    }

    override fun leftEyeCloseDetected() {
    }

    override fun eyeCloseDetected() {
        enVerifyApi.setFaceCompleted()
    }

    override fun eyeCloseIntervalDetected() {
    }

    override fun faceRightDetected() {
    }

    override fun faceLeftDetected() {
    }

    override fun faceUpDetected() {
    }

    override fun faceReady() {
    }

    override fun faceCompleted() {
    }

    /**
     * In the non-call flows the NFC scan starts 200 ms after the speaker is turned off; the call
     * flow reports FaceRecognitionCompleted to JS instead.
     */
    override fun faceStored() {
        showLoadingFragment()
        VerifyFlowHelper.setFlowViewsVisible(false)

        flowType?.let { flowType ->
            when (flowType) {
                VerifyFlowTypes.NFC_FACE,
                VerifyFlowTypes.OCR_NFC_FACE,
                -> {
                    enVerifyApi.setSpeaker(false)
                    Handler(Looper.getMainLooper()).postDelayed({
                        startNfcScan()
                    }, 200)
                }

                VerifyFlowTypes.OCR_NFC_FACE_CALL -> {
                    VerifyFlowHelper.sendEvent(
                        VerifyFlowManagerEvent.FaceRecognitionCompleted,
                        null
                    )
                }
            }
        }
    }

    override fun faceStoreFailed() {
        handleFailHelper.handleFailure(
            IDVerifyFailureCode.FaceConnectionError,
            FailureType.FACE_DETECT,
            true
        )
    }

    override fun faceStoreCompleted() {
    }

    override fun faceVerified() {
    }

    override fun faceRetry() {
        // A face retry restarts face detection at the start of the smile and eye-close chain.
        enVerifyApi.startFaceDetect()
    }

    override fun nfcReady() {
    }

    override fun onNonIcaoStored() {
        TODO("Not yet implemented")
    }

    /**
     * Chip fields go into resultData, which restartVerification later sends with
     * VerifyFlowSuccess; nothing is added when chip is null.
     */
    override fun nfcStored() {
        chip?.let { chip ->
            resultData["cardSerialNo"] = chip.documentNo
            resultData["birthDate"] = BridgeUtils.formatDate(chip.birthday, false)
            resultData["validityEndDate"] = BridgeUtils.formatDate(chip.expiryDate, true)
        }

        showLoadingFragment()
        VerifyFlowHelper.sendEventWithoutData(VerifyFlowManagerEvent.NfcCompleted)
    }

    override fun nfcStoreFailed() {
        handleFailHelper.handleFailure(
            IDVerifyFailureCode.NFCTimeout,
            FailureType.NFC,
            true
        )
    }

    override fun nfcCompleted() {
    }

    override fun nfcVerified() {
    }

    override fun nfcRetry() {
    }

    override fun nfcBACDataFailure() {
    }

    override fun onNonIcaoCompleted() {
        TODO("Not yet implemented")
    }

    override fun onNonIcaoStarted() {
        TODO("Not yet implemented")
    }

    override fun onNonIcaoStoreFailed() {
        TODO("Not yet implemented")
    }

    /**
     * IdTypeCheckStart is sent in both cases. An idType of "P" or null is rejected, and the
     * dialog's OK restarts the front type check; any other value, e.g. "I", goes on to ID document
     * OCR.
     */
    override fun idTypeVerified() {
        VerifyFlowHelper.sendEventWithoutData(VerifyFlowManagerEvent.IdTypeCheckStart)
        if (identityDoc?.idType != "P" && identityDoc?.idType != null) {
            enVerifyApi.startIDDoc()
        } else {
            initialData?.enverifyResources?.let { loc ->
                showDialog(
                    loc.invalidIdentityCard,
                    loc.ok,
                    { enVerifyApi.startIDTypeCheckFront() })
            }
        }
    }

    override fun idDocStored() {
        // Returns at once when the data was already sent in this pass, so a second idDocStored
        // callback sends nothing.
        if (idDocSent) return

        idDocSent = true
        val infoModel = hashMapOf<String, Any?>()
        identityDoc?.let { identityDoc ->
            infoModel["id"] = identityDoc.customerID
            infoModel["identityNo"] = identityDoc.identityNo
            infoModel["name"] = identityDoc.name
            infoModel["surname"] = identityDoc.surname
            infoModel["gender"] = identityDoc.gender
            infoModel["birthdate"] = BridgeUtils.formatDate(identityDoc.birthday , false)
            infoModel["nationality"] = identityDoc.nationality
            infoModel["documentNo"] = identityDoc.documentNo
            // NO_WRAP keeps each image as a single-line Base64 string.
            // No step of the OCR path crops the card's face (IdCardDetector, which does, runs only after an MRZ step
            // that the host never starts), so it may be absent: JS then gets null.
            infoModel["face"] = identityDoc.face?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
            infoModel["backPage"] = Base64.encodeToString(identityDoc.backPage, Base64.NO_WRAP)
            infoModel["frontPage"] = Base64.encodeToString(identityDoc.frontPage, Base64.NO_WRAP)
            infoModel["expiryDate"] = BridgeUtils.formatDate(identityDoc.expiryDate, true)
        }

        // The data goes to JS as OcrDataUpdated 1000 ms later, while the loading fragment is shown right away. If
        // identityDoc is null, an empty map is sent.
        Handler(Looper.getMainLooper()).postDelayed({
            VerifyFlowHelper.sendEvent(VerifyFlowManagerEvent.OcrDataUpdated, BridgeUtils.toWritableMap(infoModel))
        }, 1000)
        showLoadingFragment()
        VerifyFlowHelper.setFlowViewsVisible(false)
    }

    override fun idDocStoreFailed() {
        handleFailHelper.handleFailure(
            IDVerifyFailureCode.IDTextRecognitionTimeout,
            FailureType.OCR,
            true
        )
    }

    override fun idDocCompleted() {
    }

    override fun idDocVerified() {
    }

    override fun idRetry() {
    }

    override fun idFrontCompleted() {
    }

    /**
     * After the fake-ID check, the document OCR starts.
     */
    override fun fakeChecked() {
        enVerifyApi.startIDDoc()
    }

    override fun sessionUpdateSucceed() {
    }

    override fun sessionUpdateFailed() {
    }

    /**
     * VideoTalk is sent at once, and the flow views are hidden 400 ms later.
     */
    override fun callStarted() {
        Handler(Looper.getMainLooper()).postDelayed({
            VerifyFlowHelper.setFlowViewsVisible(false)
        }, 400)

        Handler(Looper.getMainLooper()).postDelayed({
            flowStatus = FlowStatus.CallStarted
        }, 1000)

        VerifyFlowHelper.sendEventWithoutData(VerifyFlowManagerEvent.VideoTalk)
        flowStatus = FlowStatus.CallStarted
    }

    override fun callSessionCloseResult(status: CloseSessionStatus?) {
    }

    override fun agentRequest(command: String) {
    }

    override fun videoCallReady() {
    }

    override fun screenRecorderOnStart() {
    }

    override fun screenRecorderOnAppend() {
    }

    override fun screenRecorderOnError(code: Int, message: String?) {
    }

    override fun screenRecorderOnComplete() {
    }

    override fun resolutionChanged() {
    }

    override fun agentCameraDisabled() {
    }

    override fun agentCameraEnabled() {
    }

    override fun maximumCallTimeExpired() {
    }

    /**
     * Uses the default error message and OK label; only after OK is the call hung up, the speaker
     * turned off and, 200 ms later, finishSelfService run.
     */
    override fun forceHangup() {
        showDialog(null, alertOkDoneFunc = {
            enVerifyApi.hangupCall()
            enVerifyApi.setSpeaker(false)
            Handler(Looper.getMainLooper()).postDelayed({
                finishSelfService(this)
            }, 200)
        })
    }

    override fun localHangedUp() {
        // Asks with cancelMessage and yes/no labels; choosing yes runs the same hang-up sequence
        // as forceHangup.
        initialData?.enverifyResources?.let { loc ->
            showDialog(loc.cancelMessage, loc.yes, {
                enVerifyApi.hangupCall()
                enVerifyApi.setSpeaker(false)
                Handler(Looper.getMainLooper()).postDelayed({
                    finishSelfService(this)
                }, 200)
            }, loc.no)
        }
    }

    /**
     * Finishes the activity 200 ms later without going through finishSelfService, so flowStatus is
     * not set to Finish and no close event is sent here.
     */
    override fun remoteHangedUp() {
        enVerifyApi.setSpeaker(false)
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 200)
    }

    override fun signingSucceed() {
    }

    override fun signingFailed() {
    }

    /**
     * Starts a new ID pass: idDocSent is cleared so idDocStored may send again, and the OCR flows
     * restart from the front type check.
     */
    override fun idSelfVerifyReady() {
        idDocSent = false
        flowType?.let {
            when (it) {
                VerifyFlowTypes.OCR_NFC_FACE,
                VerifyFlowTypes.OCR_NFC_FACE_CALL,
                -> {
                    enVerifyApi.startIDTypeCheckFront()
                }

                VerifyFlowTypes.NFC_FACE -> {

                }
            }
        }
    }

    override fun selfServiceReady() {
        // Raising this flag lets the observers start the flow as soon as the session has also
        // started; OcrStarted goes to JS only for the OCR flows.
        selfServiceReadyFlag.setValue(true)
        flowType?.let { flowType ->
            when (flowType) {
                VerifyFlowTypes.OCR_NFC_FACE,
                VerifyFlowTypes.OCR_NFC_FACE_CALL,
                -> {
                    VerifyFlowHelper.sendEventWithoutData(VerifyFlowManagerEvent.OcrStarted)
                }

                else -> {

                }
            }
        }
    }

    override fun idVerifyReady() {
    }

    /**
     * Every event stored in MainApplication.eventMap is first re-sent to the main instance, and
     * then the map is cleared. Each key must name a VerifyFlowManagerEvent constant, since valueOf
     * throws otherwise, and each value is copied with getString.
     */
    override fun restartVerification() {
        MainApplication.getMainApplication().eventMap.keys.forEach {
            val readableMap = MainApplication.getMainApplication().eventMap[it]
            val data = WritableNativeMap()
            readableMap?.keySetIterator()?.let { iterator ->
                while (iterator.hasNextKey()) {
                    val key = iterator.nextKey()
                    data.putString(key, readableMap.getString(key))
                }
            }
            VerifyFlowHelper.sendEventToMainInstance(
                VerifyFlowManagerEvent.valueOf(it),
                data
            )
        }
        MainApplication.getMainApplication().eventMap.clear()

        flowStatus.let {
            when (it) {
                FlowStatus.None -> {
                }

                FlowStatus.SelfService -> {
                }

                FlowStatus.CallWait -> {
                }

                FlowStatus.CallStarted -> {
                }

                // resultData is changed in place, so the added resultCode, callType ("" when null)
                // and categoryType ("" when null) remain in it; finish() follows 100 ms after the
                // event.
                FlowStatus.SuccessPage -> {
                    enVerifyApi.replaceFragment(EnverifyFragment())
                    VerifyFlowHelper.sendEvent(
                        VerifyFlowManagerEvent.VerifyFlowSuccess,
                        BridgeUtils.toWritableMap(resultData.apply {
                            this["resultCode"] = resultCode
                            this["callType"] = callType?.type ?: ""
                            this["categoryType"] = categoryType ?: ""
                        })
                    )
                    Handler(Looper.getMainLooper()).postDelayed({ finish() }, 100)
                }

                // Finish is set only by finishSelfService in this class; CloseVerifyFlow is sent
                // with true, and the activity finishes 100 ms later.
                FlowStatus.Finish -> {
                    enVerifyApi.replaceFragment(EnverifyFragment())
                    VerifyFlowHelper.sendEvent(VerifyFlowManagerEvent.CloseVerifyFlow, true)
                    Handler(Looper.getMainLooper()).postDelayed({ finish() }, 100)
                }

                else -> {
                }
            }
        }
    }

    override fun retryFaceVerification() {
    }

    override fun retryNFCVerification() {
    }

    override fun retryTextVerification() {
    }


    override fun callWait() {
        flowStatus = FlowStatus.CallWait
    }

    override fun onVideoAddSucceed() {
    }

    override fun onVideoAddFailure(message: String) {
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent; onCreate does not run again, so
        // initialData is not re-read.
        setIntent(intent)
    }


    override fun onResultGetFailed() {
        resultCode = "-1"
    }

    /**
     * Example: a null or "" reference gives "-1", and a reference "R1" gives "R1"; the code is
     * then sent to the main instance as SuccessPageData. A null result leaves resultCode as it
     * was.
     */
    override fun onResultGetSucceed(data: VerifyCallResultModel?) {
        data?.let {
            val reference = it.reference
            resultCode = if (reference.isNullOrEmpty()) {
                "-1"
            } else {
                reference
            }

            VerifyFlowHelper.sendEventToMainInstance(
                VerifyFlowManagerEvent.SuccessPageData,
                BridgeUtils.toWritableMap(
                    hashMapOf<String, Any>("resultCode" to resultCode)
                )
            )
        }
    }

    /**
     * Re-applies the identity number and type to the User singleton and the back-office URL, then
     * requests a token for "mobile" through TokenCallback.
     */
    override fun onCertificateSucceed() {
        val user = User.getInstance()
        initialData?.let { initialData ->
            val metadata = initialData.postIntegration
            user.identityNo = metadata.identityNo ?: ""
            user.identityType = metadata.identityType?.type
            EnVerifyApi.getInstance()
                .setBackOfficeBaseUrl(initialData.enverifyConfigs.backOfficeBaseUrl)
            Auth2TokenService(TokenCallback(this)).getToken("mobile")
        }
    }

    override fun onCertificateFailed() {

    }

    /**
     * isVideoCall picks the exit path; an exception from exitCall is logged, not rethrown.
     */
    fun exitFlow() {
        if (VSession.getInstance().isVideoCall) {
            try {
                enVerifyApi.exitCall()
            } catch (ex: Exception) {
                ExceptionUtils.logException(ex)
            }
        } else {
            enVerifyApi.exitSelfService()
        }
    }


    /**
     * Looper.myLooper()!! needs a thread with a looper, such as the main thread, or it throws; the
     * flow views become visible 100 ms after the loading fragment replaces the SDK screen.
     */
    fun showLoadingFragment() {
        enVerifyApi.replaceFragment(LoadingFragment())
        Handler(Looper.myLooper()!!).postDelayed({
            VerifyFlowHelper.setFlowViewsVisible(true)
        }, 100)
    }
}
