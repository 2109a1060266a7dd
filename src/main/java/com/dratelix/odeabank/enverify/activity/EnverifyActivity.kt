/*
 * Runs an identity-verification session: it reads launch data from the intent, mounts a React
 * Native screen chosen by call type, and sets up the EnVerifyApi SDK, whose callbacks this
 * activity receives. In self-service, each SDK callback starts the next step: front ID type check,
 * document read, liveness checks, then NFC chip read. Paired flags (idDocCompleted with
 * idDocStoredFlag, nfcCompleted with nfcStored) hold a step back until both its capture and its
 * store callback have arrived. Progress and results go to JS through EnverifyManager events, and
 * failures go to HandleFailHelper or the SDK's handleFail. flowStatus decides what
 * restartVerification emits at the end.
 */
package com.dratelix.odeabank.enverify.activity

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.view.View

import androidx.fragment.app.FragmentContainerView

import com.valrevia.enverify.EnVerifyApi
import com.valrevia.enverify.EnVerifyCallback
import com.valrevia.enverify.models.User
import com.valrevia.enverify.models.enums.CloseSessionStatus
import com.valrevia.enverify.service.Auth2TokenService
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableNativeMap
import com.google.gson.Gson
import com.dratelix.odeabank.MainActivity
import com.dratelix.odeabank.MainApplication
import com.dratelix.odeabank.R
import com.dratelix.odeabank.enverify.EnverifyManager
import com.dratelix.odeabank.enverify.enums.AgentRequestType
import com.dratelix.odeabank.enverify.enums.CallTypes
import com.dratelix.odeabank.enverify.enums.EnverifyManagerEvent
import com.dratelix.odeabank.enverify.enums.FlowStatus
import com.dratelix.odeabank.enverify.fragment.EnverifyFragment
import com.dratelix.odeabank.enverify.helpers.FailureType
import com.dratelix.odeabank.enverify.helpers.HandleFailHelper
import com.torletor.idverify.models.CustomerChip
import com.torletor.idverify.models.CustomerFace
import com.torletor.idverify.models.CustomerIdentityDoc
import com.torletor.idverify.models.IDVerifyFailureCode
import com.torletor.idverify.models.IDVerifyState
import com.torletor.idverify.models.VSession

import io.swagger.client.model.VerifyCallAddressRegistrationModel
import io.swagger.client.model.VerifyCallResultModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.json.JSONObject

import unnamed.ActionRunnable
import unnamed.AnnouncementCompletionListener
import unnamed.AppLoadFragment
import unnamed.BridgeUtils
import unnamed.DialogActionListener
import unnamed.DialogDismissListener
import unnamed.EnverifyFinishTask
import unnamed.EnverifyInitialData
import unnamed.ExceptionUtils
import unnamed.FaceStoredRunnable
import unnamed.IdentityDataTask
import unnamed.LoadingFragment
import unnamed.LoadingFragmentRunnable
import unnamed.LocalHangupTask
import unnamed.NfcCompletedRunnable
import unnamed.NfcPromptRunnable
import unnamed.NfcRetryRunnable
import unnamed.NfcScanListener
import unnamed.ReactBaseActivity
import unnamed.ResetRunnable
import unnamed.RootDetector
import unnamed.SdkTriesParameters
import unnamed.ServiceQueue
import unnamed.TokenCallback
import unnamed.VideoCallPrepareRunnable
import unnamed.ViewRunnable
import unnamed.currentContext

class EnverifyActivity : ReactBaseActivity(), EnVerifyCallback {
    /**
     * Built at the end of onCreate from the launch data's tries limits, or the defaults there. The
     * failure callbacks delegate to it, and selfServiceReady zeroes its failCounts.
     */
    lateinit var handleFailHelper: HandleFailHelper
    internal lateinit var enVerifyApi: EnVerifyApi
    /**
     * Holds the SDK's shared CustomerIdentityDoc, which the OCR step fills. submitIdentityData and
     * idTypeVerified read from it.
     */
    var customerIdentityDoc: CustomerIdentityDoc? = null
    var initialData: EnverifyInitialData? = null
    var callType: CallTypes? = null
    var agentRequestType: AgentRequestType? = null
    /**
     * Not assigned within this class. It goes to JS as isFast, and into additionalInfo as "Fast",
     * for NewCustomer and InterruptedCustomer only.
     */
    var isFast: Boolean = false
    /**
     * Lets idDocStored act only once per ID attempt. idSelfVerifyReady and idRetry clear it so
     * that the next attempt can store again.
     */
    var idDocStoreGuard = false
    /**
     * Each of these four flags is set by one SDK callback. submitIdentityData and
     * checkNfcCompleted go ahead only when both flags of their pair are true, in either arrival
     * order.
     */
    private var idDocCompleted = false
    private var idDocStoredFlag = false
    private var nfcCompleted = false
    private var nfcStored = false
    /**
     * Keeps the map from the last startNfcVerification, so that a rescan from nfcRetry reuses the
     * same chip access values.
     */
    var nfcParams: ReadableMap? = null
    /**
     * True while waiting for an agent. The announcement loop in callWait checks it before each
     * clip, and callStarted and endSession clear it.
     */
    var announcing = false
    var certificates: Array<String> = arrayOf()
    var certificatePins: Array<String> = arrayOf()
    /**
     * restartVerification reads this to choose its completion event. finishWithStatus defaults it
     * to Finish.
     */
    @JvmField var flowStatus: FlowStatus = FlowStatus.None
    /**
     * The result reference sent to JS. It is "0" after setup, the reference from
     * onResultGetSucceed, or "-1" when that reference is null or empty or the result fetch failed.
     */
    @JvmField var resultCode: String = "0"

    fun getEnVerifyApi(): EnVerifyApi {
        return enVerifyApi
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.enverify_main_layout)
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Set before any parsing, so instance points at this activity even when initialData stays
        // null.
        instance = this

        var initMap: HashMap<*, *>? = null
        // Any exception while reading or parsing the extras is dropped, leaving initialData null.
        // All setup inside the if below is then skipped.
        try {
            intent.extras?.let {
                if (it != null) {
                    initMap = it.getSerializable("enverifyInitialData") as HashMap<*, *>?
                    if (initMap != null) {
                        initialData = EnverifyInitialData.parse(initMap!!)
                    }
                }
            }
        } catch (E: Exception) {
        }

        if (initialData != null) {
            val integrationData = initialData!!.integrationData
            val callType = integrationData.callType
            val parameters = Bundle()
            val requestHeaders = initialData!!.launchOptions
            // Each launch option is cast to String for key and value and passed as a string extra
            // to the React component.
            requestHeaders?.forEach { entry ->
                parameters.putString(
                    entry.key as String,
                    entry.value as String
                )
            }

            val componentName: String
            // Only RMCall and InterruptedCustomer have their own component. Every other type,
            // including null, loads "valrevia-ocr".
            when (callType) {
                CallTypes.RMCall -> {
                    componentName = "valrevia-rm"
                }
                CallTypes.InterruptedCustomer -> {
                    componentName = "valrevia-interrupted-customer-flow"
                }
                else -> {
                    componentName = "valrevia-ocr"
                }

            }
            // The React screen goes into container_view, with the component name and launch
            // options as its arguments.
            val fragment = AppLoadFragment()

            val args = Bundle();
            args.putString("arg_component_name", componentName);
            args.putBundle("arg_launch_options", parameters);
            fragment.arguments = args;


            with(supportFragmentManager.beginTransaction()) {
                add(R.id.container_view, fragment, null)
                commit()
            }
            // commit is asynchronous, so the fragment added above attaches later. Here only the
            // views already in the container are removed, without requesting a layout.
            val f = (findViewById<View>(R.id.container_view) as FragmentContainerView)
            f.removeAllViewsInLayout()
            // The SDK is hosted inside the EnverifyFragment declared in the layout. It uses that
            // fragment's context and child fragment manager, and draws into
            // fragment_container_view.
            val enverify =
                supportFragmentManager.findFragmentById(R.id.fragment_enverify) as EnverifyFragment
            enVerifyApi = EnVerifyApi.getInstance()
            enVerifyApi.reinitialize(null)
            enVerifyApi.init(
                enverify.context,
                R.id.fragment_container_view,
                enverify.childFragmentManager,
                integrationData.sessionKey,
                initialData!!.serviceConfig.initKey
            )
            enVerifyApi.setAgentFullScreen(true)

            val ts = initialData!!.serviceConfig

            certificates = arrayOf(ts.certificate)
            certificatePins = arrayOf(ts.certificate)
            enVerifyApi.setBackOfficeBaseUrl(ts.backOfficeBaseUrl)
            enVerifyApi.setIsSSLPinningRequired(true, true)
            // setCertificate runs on an IO coroutine, so onCreate does not wait for it. Pinning
            // was switched on just above.
            CoroutineScope(Dispatchers.IO).launch {
                enVerifyApi.setCertificate(certificates, certificatePins)

            }

            // The three SDK data holders are fetched here so that their singletons exist before
            // any step starts. Only the identity document is kept in a field.
            customerIdentityDoc = CustomerIdentityDoc.getInstance()
            CustomerChip.getInstance()
            CustomerFace.getInstance()

            val user = User.getInstance()
            user.init(enverify.context)
            user.setFirstName(integrationData.firstName)
            user.setLastName(integrationData.lastName)
            user.setCallType(integrationData.callType.type)
            user.setHandicapped(false)
            // Phone and identity number fall back to an empty string when absent.
            // onCertificateSucceed sets the identity fields again.
            user.setPhone(integrationData.phone ?: "")
            user.setIdentityNo(integrationData.identityNo ?: "")
            user.setIdentityType(integrationData.identityType?.type)

            this.callType = callType
            // An interrupted customer starts with the SDK's views hidden.
            if (this.callType == CallTypes.InterruptedCustomer) {
                EnverifyManager.toggleFaceFragment(false)
            }
            VSession.getInstance().setVideoCall(false)

            // These six values go to SdkTriesParameters in constructor order. They are used only
            // when the launch data gives no tries parameters.
            val defaultMaxFail = SdkTriesParameters(3, 5, 5, 3, 3, 3);
            handleFailHelper = HandleFailHelper(this, initialData!!.triesParameters ?: defaultMaxFail)
            resultCode = "0"
        }
    }

    override fun onResultGetSucceed(verifyCallResultModel: VerifyCallResultModel?) {
        if (verifyCallResultModel != null) {
            val reference = verifyCallResultModel.reference
            // Example: a reference of "" gives "-1", and "AB12" gives "AB12". The event is emitted
            // for every call type, but only NewCustomer and InterruptedCustomer get fields; the
            // others get an empty map.
            val code = if (reference == null || reference.isEmpty()) "-1" else verifyCallResultModel.reference
            resultCode = code
            val json = HashMap<String, Any?>()
            when (callType) {
                CallTypes.NewCustomer,
                CallTypes.InterruptedCustomer -> {
                    json["isFast"] = isFast
                    json["resultCode"] = resultCode
                }
                else -> {
                }
            }
            EnverifyManager.emitToJs(
                currentContext,
                EnverifyManagerEvent.SuccessPageData,
                BridgeUtils.toWritableMap(json)
            )
        }
    }

    override fun onResultGetFailed() {
        resultCode = "-1"
    }

    override fun agentCameraEnabled() {

    }

    override fun agentCameraDisabled() {
    }

    override fun localHangedUp() {
        // No dialog appears when dialogTexts is null. Confirming hangs up, mutes the speaker and
        // runs LocalHangupTask 200 ms later.
        initialData?.dialogTexts?.let { info ->
            showDialog(
                title = info.localHangupTitle,
                descr = info.localHangupDescription,
                mt = {
                    getEnVerifyApi().hangupCall()
                    getEnVerifyApi().setSpeaker(false)
                    Handler(Looper.getMainLooper()).postDelayed(LocalHangupTask(this), 200)
                },
                rightButtonTitle = info.localHangupButtonTitle
            )
        }
    }

    override fun maximumCallTimeExpired() {

    }

    override fun agentRequest(requestType: String?) {
        // The speaker always goes off first. A null or unknown request type does nothing more.
        getEnVerifyApi().setSpeaker(false)
        agentRequestType = AgentRequestType.fromValue(requestType)
        when (agentRequestType) {
            AgentRequestType.FaceRecognitionRetried,
            AgentRequestType.LivenessControlRetried -> {
                faceRetry()
            }
            AgentRequestType.OcrRetried -> {
                idRetry()
            }
            AgentRequestType.NfcRetried -> {
                EnverifyManager.emitEmptyEvent(EnverifyManagerEvent.NfcRetryFromAgent)
                // JS is told first, and the NFC retry runnable follows 400 ms later on the main
                // thread.
                Handler(Looper.getMainLooper()).postDelayed(NfcRetryRunnable(0), 400)
            }
            AgentRequestType.BackToVideoCall -> {
                agentRequestType = AgentRequestType.BackToVideoCall
                startVideoCallDelayed()
            }
            else -> {
            }
        }
    }

    override fun callStarted() {
        // Marking the session as a video call changes the branch taken by faceStored,
        // submitIdentityData, checkNfcCompleted, faceDetected and callSessionCloseResult. Clearing
        // announcing silences any queued waiting clips.
        VSession.getInstance().setVideoCall(true)
        announcing = false
        getEnVerifyApi().setSpeaker(true)
        startVideoCallDelayed()

        when (callType) {
            CallTypes.NewCustomer -> {
                if (isFast) {
                    EnverifyManager.emitEmptyEvent(EnverifyManagerEvent.AdjustStartCallFastEvent)
                } else {
                    EnverifyManager.emitEmptyEvent(EnverifyManagerEvent.AdjustStartCallEvent)
                }
            }
            else -> {

            }
        }

        // The VideoTalk event goes only to new customers, whatever isFast is.
        if (callType == CallTypes.NewCustomer) {
            EnverifyManager.emitEmptyEvent(EnverifyManagerEvent.VideoTalk)
        }
        flowStatus = FlowStatus.CallStarted
    }

    override fun callWait() {
        announcing = true;
        flowStatus = FlowStatus.CallWait
        CoroutineScope(Dispatchers.Main).launch {
            // The delays add up, because each one waits after the previous clip starts. Clips
            // begin at 0 s (connect), 30 s (busy), 90 s (busy), 150 s (connect), 210 s (busy), 270
            // s (busy) and 360 s (wait). After announcing is cleared the loop still runs its
            // delays but plays nothing.
            val announces = arrayOf<Pair<Int, Int>>(
                0 to R.raw.stt_agent_connect,
                30000 to R.raw.stt_agent_busy,
                60000 to R.raw.stt_agent_busy,
                60000 to R.raw.stt_agent_connect,
                60000 to R.raw.stt_agent_busy,
                60000 to R.raw.stt_agent_busy,
                90000 to R.raw.stt_agent_wait
            )
            for ((time, res) in announces) {
                if (time > 0) {
                    delay(time.toLong())
                }
                // Only play while still waiting for an agent
                if (announcing) {
                    getEnVerifyApi().setSpeaker(false)

                    // Each clip gets its own MediaPlayer, created on MainActivity.instance. The
                    // player and this activity go to AnnouncementCompletionListener when it
                    // finishes.
                    val media = MediaPlayer.create(MainActivity.instance, res)
                    media.start()
                    media.setOnCompletionListener(AnnouncementCompletionListener(media, this@EnverifyActivity))
                }
            }
        }
    }

    override fun callSessionCloseResult(closeSessionStatus: CloseSessionStatus?) {
        // The close status is not read. A video call ends with exitCall, whose exceptions are only
        // logged; self-service ends with exitSelfService.
        if (VSession.getInstance().isVideoCall()) {
            try {
                getEnVerifyApi().exitCall()
            } catch (e: Exception) {
                ExceptionUtils.logException(e)
            }
        } else {
            getEnVerifyApi().exitSelfService()
        }
    }

    /**
     * Liveness runs as a chain. A detected face starts smile detection, a smile starts eye-close
     * detection, and a closed eye marks the face step complete. JS hears of the vitality check
     * only outside a video call.
     */
    override fun faceDetected() {
        if (VSession.getInstance().isVideoCall() == false) {
            EnverifyManager.emitEmptyEvent(EnverifyManagerEvent.VitalityControlEvent)
        }
        getEnVerifyApi().smileDetect()
    }

    override fun smileDetected() {
        getEnVerifyApi().eyeCloseDetect()
    }

    override fun eyeCloseDetected() {
        getEnVerifyApi().setFaceCompleted()
    }

    override fun faceCompleted() {

    }

    override fun idVerifyReady() {
        // Face detection starts here only in a video call.
        if (VSession.getInstance().isVideoCall() == true) {
            getEnVerifyApi().startFaceDetect()
        }
    }

    override fun idDocCompleted() {
        idDocCompleted = true
        submitIdentityData()
    }

    override fun idFrontCompleted() {

    }

    /**
     * Called from both idDocCompleted and idDocStored, and goes ahead only on whichever arrives
     * second. If customerIdentityDoc is null, an empty map is still sent.
     */
    fun submitIdentityData() {
        if (idDocCompleted && idDocStoredFlag) {
            val post = HashMap<String, Any?>()
            customerIdentityDoc?.let { doc ->
                post["id"] = doc.customerID
                post["identityNo"] = doc.identityNo
                post["name"] = doc.name
                post["surname"] = doc.surname
                post["gender"] = doc.gender
                post["birthdate"] = BridgeUtils.formatDate(doc.birthday, false)

                post["nationality"] = doc.nationality
                post["documentNo"] = doc.documentNo

                // NO_WRAP keeps the Base64 images on one line with no line breaks.
                // No step of the OCR path crops the card's face (IdCardDetector, which does, runs only after an MRZ step
                // that the host never starts), so it may be absent: JS then gets null.
                post["face"] = doc.face?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
                post["backPage"] =
                    Base64.encodeToString(doc.backPage, Base64.NO_WRAP)
                post["frontPage"] =
                    Base64.encodeToString(doc.frontPage, Base64.NO_WRAP)
                post["expiryDate"] =
                    BridgeUtils.formatDate(doc.expiryDate, true)

            }

            // In a call, control returns to the call. Otherwise the data goes to IdentityDataTask
            // after 1000 ms, with a loading screen shown and the SDK views hidden meanwhile.
            if (VSession.getInstance().isVideoCall()) {
                startVideoCallDelayed()
            } else {
                Handler(Looper.getMainLooper()).postDelayed(IdentityDataTask(post, 2), 1000)
                showLoadingFragment()
                EnverifyManager.toggleFaceFragment(false)
            }
        }
    }

    override fun idDocStoreFailed() {
        // A failed document store is reported as a text-recognition timeout of OCR type, with the
        // flag true.
        handleFailHelper.handleFailure(IDVerifyFailureCode.IDTextRecognitionTimeout, FailureType.OCR, true)
    }

    override fun idDocStored() {
        if (!idDocStoreGuard) {
            idDocStoreGuard = true
            idDocStoredFlag = true
            submitIdentityData()
        }
    }

    override fun nfcStored() {
        nfcStored = true
        checkNfcCompleted()
    }

    /**
     * Only NewCustomer and InterruptedCustomer move on to the call. The speaker stays off until
     * callStarted turns it on.
     */
    override fun onIntegrationSucceed() {
        when (callType) {
            CallTypes.NewCustomer,
            CallTypes.InterruptedCustomer -> {
                getEnVerifyApi().startVideoChat()
                getEnVerifyApi().startCall()
                getEnVerifyApi().setSpeaker(false)
            }
            else -> {
            }
        }
    }

    override fun onIntegrationFailed() {
        handleFailHelper.handleFailure(null, FailureType.POST_INTEGRATION, false)
    }

    override fun onSessionStartSucceed(serverReady: Boolean, requiredCertificate: String) {
        // The FlagObserver classes call startSelfService once both this flag and selfServiceFlag
        // are true.
        sessionStartedFlag.setValue(true)
    }

    override fun onSessionStartFailed() {
        sessionStartedFlag.setValue(false)
        handleFailHelper.handleFailure(null, FailureType.START_SESSION, true)
    }

    override fun videoCallReady() {
    }

    override fun onBackPressed() {

    }

    override fun idDocVerified() {
    }

    override fun faceVerified() {
    }

    /**
     * JS's startOCR: the SDK's views come in front, and the SDK, told the ID check may start, answers
     * with idSelfVerifyReady, which starts the front-side check.
     */
    fun startOCRVerification() {
        EnverifyManager.toggleFaceFragment(true)
        getEnVerifyApi().confirmVerification(IDVerifyState.IDVERIFY_READY)
    }

    /**
     * The retry after a failed self-service ID read (HandleFailHelper): the SDK's views come back in
     * front and the SDK is told to retry the ID check; it answers with idRetry.
     */
    fun startFaceDetectionDelayed() {
        EnverifyManager.toggleFaceFragment(true)
        getEnVerifyApi().confirmVerification(IDVerifyState.ID_RETRY)
    }

    fun startNfcScan() {
        // The chip access values JS gave with startNFC (document number, birth and expiry dates), else the scanned ones
        val bac = nfcParams
        // All three keys must be present, or the SDK's own scanned values are used. The SDK takes
        // them in the order birth date, expiry date, document number.
        if (bac != null && bac.hasKey("documentNumber") && bac.hasKey("birthDate") && bac.hasKey("expiryDate"))
            getEnVerifyApi().startNFCWithValues(NfcScanListener(), bac.getString("birthDate"), bac.getString("expiryDate"), bac.getString("documentNumber"))
        else getEnVerifyApi().startNFC(NfcScanListener())
        // NfcPromptRunnable runs 200 ms after the scan starts.
        Handler(Looper.getMainLooper()).postDelayed(NfcPromptRunnable(this, 3), 200)
    }

    fun startNfcVerification(params: ReadableMap, isRetry: Boolean) {
        nfcParams = params
        // A retry only asks the SDK for NFC_RETRY. nfcRetry then rescans with the stored
        // nfcParams. A first run scans at once and turns off the SDK's NFC toasts.
        if (isRetry) {
            getEnVerifyApi().confirmVerification(IDVerifyState.NFC_RETRY)
        } else {
            startNfcScan()
            getEnVerifyApi().setNFCToastMessages(false)
        }
        EnverifyManager.emitToIdentity(EnverifyManagerEvent.NfcScanStart, true)
    }

    override fun nfcStoreFailed() {
        handleFailHelper.handleFailure(IDVerifyFailureCode.NFCTimeout, FailureType.NFC, true)
    }

    override fun nfcVerified() {
    }

    override fun nfcBACDataFailure() {
    }

    override fun nfcReady() {

    }

    override fun nfcCompleted() {
        nfcCompleted = true
        checkNfcCompleted()
    }

    override fun nfcRetry() {
        // Both flags are cleared so that half of an earlier attempt cannot complete the new scan.
        nfcStored = false
        nfcCompleted = false
        startNfcScan()
    }

    override fun rightEyeCloseDetected() {
    }

    override fun leftEyeCloseDetected() {
    }

    override fun cardFrontDetected() {
    }

    override fun cardBackDetected() {
    }

    override fun cardHoloDetected() {
    }

    override fun faceReady() {
    }

    override fun faceStored() {
        // Inside this branch isVideoCall() is false, so the views are always hidden here. In a
        // call, FaceStoredRunnable runs on the UI thread instead.
        if (VSession.getInstance().isVideoCall() == false) {
            showLoadingFragment()
            EnverifyManager.emitEmptyEvent(EnverifyManagerEvent.FaceRecognitionCompleted)
            EnverifyManager.toggleFaceFragment(VSession.getInstance().isVideoCall())
        }
        if (VSession.getInstance().isVideoCall()) {
            runOnUiThread(FaceStoredRunnable(this, 2))
        }
    }

    override fun faceStoreCompleted() {
    }

    override fun faceStoreFailed() {
        handleFailHelper.handleFailure(IDVerifyFailureCode.FaceConnectionError, FailureType.FACE_DETECT, true)
    }

    override fun fakeChecked() {
        // Passing the fake-ID check starts the document read.
        getEnVerifyApi().startIDDoc()
    }

    override fun onCertificateSucceed() {
        // The identity fields and base URL are applied again, then a token is requested with
        // "mobile". TokenCallback receives the result.
        val user = User.getInstance()
        initialData?.let { data ->
            val integrationData = data.integrationData
            user.setIdentityNo(integrationData.identityNo ?: "");
            user.setIdentityType(integrationData.identityType?.type);
            EnVerifyApi.getInstance().setBackOfficeBaseUrl(data.serviceConfig.backOfficeBaseUrl)

            Auth2TokenService(TokenCallback(this)).getToken("mobile")
        }
    }

    override fun onCertificateFailed() {
    }

    override fun onVideoAddSucceed() {
    }

    override fun onVideoAddFailure(str: String?) {
    }

    override fun eyeCloseIntervalDetected() {
    }

    override fun faceLeftDetected() {
    }

    override fun faceRightDetected() {
    }

    override fun faceUpDetected() {
    }

    override fun selfServiceReady() {
        // A new self-service run starts with every failure counter at zero. It sets the second of
        // the two flags that the FlagObserver classes wait on.
        handleFailHelper.failCounts = SdkTriesParameters(0, 0, 0, 0, 0, 0)
        selfServiceFlag.setValue(true)
        when (callType) {
            CallTypes.NewCustomer -> {
                EnverifyManager.emitEmptyEvent(EnverifyManagerEvent.OcrStarted)
            }
            CallTypes.RMCall -> {
                EnverifyManager.toggleFaceFragment(false)
            }
            else -> {
            }
        }
    }

    override fun idSelfVerifyReady() {
        // All five flags are cleared so that a new ID attempt starts from nothing before the front
        // check.
        idDocStoreGuard = false
        idDocCompleted = false
        idDocStoredFlag = false
        nfcCompleted = false
        nfcStored = false

        getEnVerifyApi().startIDTypeCheckFront()
    }

    override fun idTypeVerified() {
        EnverifyManager.emitEmptyEvent(EnverifyManagerEvent.AdjustTransactionStartEvent)
        // Any idType other than null or "P" goes on to the document read. Those two show a dialog
        // whose action restarts the front check; no dialog appears when dialogTexts is null.
        if (customerIdentityDoc?.idType != "P" && customerIdentityDoc?.idType != null) {
            getEnVerifyApi().startIDDoc()
            return
        }

        initialData?.dialogTexts?.let { info ->
            showDialog(
                title = info.idTypeWarningTitle,
                descr = info.defaultDescription,
                mt = {
                    getEnVerifyApi().startIDTypeCheckFront()
                }
            )
        }
    }

    override fun forceHangup() {
        // The title is picked by call type. It is null for other types or without initialData, and
        // showDialog then uses defaultTitle.
        val title: String? = initialData?.let {
            when (callType) {
                CallTypes.InterruptedCustomer -> {
                    it.dialogTexts?.forceHangupTitle
                }
                CallTypes.RMCall -> {
                    it.dialogTexts?.rmForceHangupTitle
                }
                CallTypes.NewCustomer -> {
                    it.dialogTexts?.forceHangupTitle
                }
                else -> {
                    null
                }
            }
        }

        // The action hangs up, mutes the speaker and runs EnverifyFinishTask after 200 ms.
        showDialog(title = title, mt = {
            getEnVerifyApi().hangupCall()
            getEnVerifyApi().setSpeaker(false)
            Handler(Looper.getMainLooper()).postDelayed(EnverifyFinishTask(this), 200)
        })
    }

    override fun remoteHangedUp() {
        getEnVerifyApi().setSpeaker(false)
        // ViewRunnable runs 200 ms after the remote hangup, with the speaker already off.
        Handler(Looper.getMainLooper()).postDelayed(ViewRunnable(this, 1), 200)
    }

    override fun onFailure(idVerifyState: IDVerifyState, idVerifyFailureCode: IDVerifyFailureCode, s: String) {
        String.format(
            "onFailure state %s , failureCode: %s , string: %s",
            idVerifyState.toString(),
            idVerifyFailureCode.toString(),
            s
        )
        // Connection, server, parse, certificate and similar codes go back to the SDK's
        // handleFail, and three codes are ignored. NFC, face and OCR failures go to the helper
        // with false, a call connection error with true, and an unsupported device exits the SDK.
        // Any other code goes to handleFail.
        when (idVerifyFailureCode) {
            IDVerifyFailureCode.AuthFailureError,
            IDVerifyFailureCode.ServerError,
            IDVerifyFailureCode.NetworkError,
            IDVerifyFailureCode.ParseError,
            IDVerifyFailureCode.NFCUndefined,
            IDVerifyFailureCode.NFCKeysFailure,
            IDVerifyFailureCode.NoConnectionError,
            IDVerifyFailureCode.CertificationError,
            IDVerifyFailureCode.FakeIDCheckFailure,
            IDVerifyFailureCode.FaceAngleFailure,
            IDVerifyFailureCode.TimeoutError -> {
                getEnVerifyApi().handleFail(idVerifyFailureCode)
            }
            IDVerifyFailureCode.CustomerStateNotFound,
            IDVerifyFailureCode.NFCCameraEnabled,
            IDVerifyFailureCode.NFCCameraDisabled -> {
            }
            IDVerifyFailureCode.NFCConnectionError,
            IDVerifyFailureCode.NFCTimeout -> {
                EnverifyManager.toggleFaceFragment(false)
                handleFailHelper.handleFailure(idVerifyFailureCode, FailureType.NFC, false)
            }
            IDVerifyFailureCode.EyeCloseCheckFailure,
            IDVerifyFailureCode.RightEyeCloseCheckFailure,
            IDVerifyFailureCode.LeftEyeCloseCheckFailure,
            IDVerifyFailureCode.SmilingCheckFailure,
            IDVerifyFailureCode.FaceConnectionError,
            IDVerifyFailureCode.EyeOpenCheckFailure,
            IDVerifyFailureCode.faceNotFound -> {
                handleFailHelper.handleFailure(idVerifyFailureCode, FailureType.FACE_DETECT, false)
            }
            IDVerifyFailureCode.IDTextRecognitionTimeout,
            IDVerifyFailureCode.TxtBackFail,
            IDVerifyFailureCode.IDConnectionError -> {
                handleFailHelper.handleFailure(idVerifyFailureCode, FailureType.OCR, false)
            }
            IDVerifyFailureCode.CallConnectionError -> {
                handleFailHelper.handleFailure(idVerifyFailureCode, FailureType.VIDEO_CALL, true)
            }
            IDVerifyFailureCode.DeviceNotSupported -> {
                getEnVerifyApi().exit()
            }
            else -> {
                getEnVerifyApi().handleFail(idVerifyFailureCode)
            }
        }
    }

    override fun onRoomIDSendFailed() {
        // A room ID failure is reported with the NFCTimeout code under the ROOM_ID_FAILURE type.
        handleFailHelper.handleFailure(IDVerifyFailureCode.NFCTimeout, FailureType.ROOM_ID_FAILURE, true)
    }

    override fun onRoomIDSendSucceed() {
    }

    override fun resolutionChanged() {
    }

    override fun restartVerification() {
        // Events queued in the application's eventMap are replayed first. Each key names an
        // EnverifyManagerEvent and its values are copied as strings; the map is then cleared so
        // that nothing is sent twice.
        val keys = MainApplication.getMainApplication().eventMap.keys
        for (key in keys) {
            val map = MainApplication.getMainApplication().eventMap[key]
            val params = WritableNativeMap()
            if (map != null) {
                val iterator = map.keySetIterator()
                if (iterator != null) {
                    while (iterator.hasNextKey()) {
                        val field = iterator.nextKey()
                        params.putString(field, map.getString(field))
                    }
                }
            }
            EnverifyManager.emitToJs(currentContext, EnverifyManagerEvent.valueOf(key), params)
        }
        MainApplication.getMainApplication().eventMap.clear()

        // Only Finish, ContinueViaCourier and SuccessPage emit anything. Each of them swaps in a
        // fresh EnverifyFragment and schedules a reset.
        when (flowStatus) {
            FlowStatus.Finish -> {
                getEnVerifyApi().replaceFragment(EnverifyFragment())
                EnverifyManager.emitToIdentity(EnverifyManagerEvent.CloseEnverify, true)
                resetAfterDelay()
            }
            FlowStatus.ContinueViaCourier -> {
                getEnVerifyApi().replaceFragment(EnverifyFragment())
                EnverifyManager.emitEmptyEvent(EnverifyManagerEvent.ContinueViaCourier)
                resetAfterDelay()
            }
            FlowStatus.SuccessPage -> {
                getEnVerifyApi().replaceFragment(EnverifyFragment())
                val json = HashMap<String, Any?>()
                var event = EnverifyManagerEvent.IdVerificationSuccess
                // Example: RMCall sends RelationshipManagementVideoCallSuccess with an empty map,
                // while NewCustomer sends IdVerificationSuccess with isFast and resultCode.
                when (callType) {
                    CallTypes.NewCustomer -> {
                        json["isFast"] = isFast
                        json["resultCode"] = resultCode
                    }
                    CallTypes.RMCall -> {
                        event = EnverifyManagerEvent.RelationshipManagementVideoCallSuccess
                    }
                    CallTypes.InterruptedCustomer -> {
                        event = EnverifyManagerEvent.InterruptedCustomerSuccess
                        json["isFast"] = isFast
                        json["resultCode"] = resultCode
                    }
                    else -> {
                    }
                }
                EnverifyManager.emitToIdentity(event, BridgeUtils.toWritableMap(json))
                resetAfterDelay()
            }
            else -> {
            }
        }
    }

    override fun retryFaceVerification() {
    }

    override fun retryNFCVerification() {
    }

    override fun retryTextVerification() {
    }

    override fun sessionUpdateFailed() {
    }

    override fun sessionUpdateSucceed() {
    }

    override fun signingFailed() {
    }

    override fun signingSucceed() {
    }

    fun showDialog(
        title: String?,
        descr: String? = null,
        mt: () -> Unit,
        rightButtonTitle: String? = null
    ) {
        // Nothing is shown without initialData or dialogTexts. A null title or description falls
        // back to the defaults, and mt is wrapped in DialogActionListener.
        initialData?.let { data ->
            data.dialogTexts?.let { info ->
                RootDetector.showDialog(
                    this,
                    title ?: info.defaultTitle,
                    descr ?: info.defaultDescription,
                    info.buttonTitle,
                    rightButtonTitle,
                    DialogActionListener(mt),
                    DialogDismissListener()
                )
            }
        }
    }

    fun checkNfcCompleted() {
        // Goes ahead only after both nfcCompleted and nfcStored. In a call it hides the SDK views
        // and returns to the call; otherwise JS is told and NfcCompletedRunnable runs after 500
        // ms.
        if (nfcCompleted && nfcStored) {
            if (VSession.getInstance().isVideoCall()) {
                EnverifyManager.toggleFaceFragment(false)
                showLoadingFragment()
                startVideoCallDelayed()
                // Video Call
                EnverifyManager.emitToIdentity(EnverifyManagerEvent.NfcRetryCompleted, null);
            } else {
                showLoadingFragment()
                EnverifyManager.emitEmptyEvent(EnverifyManagerEvent.NfcCompleted);
                Handler(Looper.getMainLooper()).postDelayed(NfcCompletedRunnable(1), 500)
            }
        }
    }

    fun showLoadingFragment() {
        getEnVerifyApi().replaceFragment(LoadingFragment())
        // Looper.myLooper() must not be null, so the calling thread needs a looper.
        // LoadingFragmentRunnable runs 100 ms after the swap.
        Handler(Looper.myLooper()!!).postDelayed(LoadingFragmentRunnable(this,0), 100)
    }

    fun startVideoCallDelayed() {
        // Both runnables go to the main thread, VideoCallPrepareRunnable at 400 ms and
        // ActionRunnable at 1000 ms.
        Handler(Looper.getMainLooper()).postDelayed(VideoCallPrepareRunnable(), 400)
        Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(this,2), 1000)
    }
    override fun faceRetry() {
        getEnVerifyApi().startFaceDetect()
    }

    fun finishWithStatus(status: FlowStatus?) {
        getEnVerifyApi().setSpeaker(false);
        // flowStatus is set before the session closes because restartVerification reads it. A null
        // status becomes Finish.
        flowStatus = status ?: FlowStatus.Finish
        endSession();
    }

    fun resetAfterDelay() {
        Handler(Looper.getMainLooper()).postDelayed(ResetRunnable(this, 3), 100)
    }

    fun endSession() {
        // Clearing announcing stops any waiting clips that have not played yet.
        announcing = false;
        getEnVerifyApi().closeSession(true)
    }

    override fun idRetry() {
        // Only the ID document flags are cleared; the NFC flags stay. The speaker is turned on
        // before the front check restarts.
        idDocStoreGuard = false
        idDocCompleted = false
        idDocStoredFlag = false

        getEnVerifyApi().setSpeaker(true)
        getEnVerifyApi().startIDTypeCheckFront()
    }

    override fun onNonIcaoStarted() {
        TODO("Not yet implemented")
    }

    override fun onNonIcaoCompleted() {
        TODO("Not yet implemented")
    }

    override fun onNonIcaoStored() {
        TODO("Not yet implemented")
    }

    override fun onNonIcaoStoreFailed() {
        TODO("Not yet implemented")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls see the new one; onCreate does
        // not run again.
        setIntent(intent)
    }
    override fun screenRecorderOnStart() {

    }

    override fun screenRecorderOnAppend() {

    }

    override fun screenRecorderOnError(errorCode: Int, errorMessage: String?) {
    }

    override fun screenRecorderOnComplete() {

    }

    fun postIntegrationData() {
        initialData?.let { data ->
            data.integrationData?.let { integrationData ->
                val callType = callType
                // additionalInfo is changed in place. Example: NewCustomer with isFast false gets
                // Fast = "false" and then MobileVersion.
                val additionalInfo = integrationData.additionalInfo
                when (callType) {
                    CallTypes.NewCustomer,
                    CallTypes.InterruptedCustomer -> {
                        additionalInfo["Fast"] = isFast.toString()
                    }
                    else -> {
                    }
                }
                additionalInfo["MobileVersion"] = "4.116.2_94173"

                val data = integrationData.sessionKey
                // The map is serialized with Gson and passed through JSONObject. The replace
                // undoes the escaped slashes that JSONObject writes.
                val add = JSONObject(Gson().toJson(additionalInfo)).toString()
                val addStr = add.replace("\\/", "/")
                getEnVerifyApi().postIntegrationAddRequest(
                    "Session",
                    data,
                    addStr,
                    null,
                    VerifyCallAddressRegistrationModel()
                )
            }
        }
    }

    companion object {
        @JvmField var instance: EnverifyActivity? = null;
        /**
         * A new customer gets a muted speaker and hidden SDK views. Removing both flags' observers
         * makes the start run only once.
         */
        fun startSelfService(activity: EnverifyActivity) {
            when (activity.callType) {
                CallTypes.NewCustomer -> {
                    activity.getEnVerifyApi().setSpeaker(false)
                    EnverifyManager.toggleFaceFragment(false)
                }
                else -> {
                }
            }
            activity.flowStatus = FlowStatus.SelfService;
            activity.sessionStartedFlag.removeObservers(activity);
            activity.selfServiceFlag.removeObservers(activity);

        }

    }

    /**
     * Both flags are written by the session-start and self-service callbacks and read by the
     * FlagObserver classes.
     */
    val sessionStartedFlag = ServiceQueue<Boolean>()
    val selfServiceFlag = ServiceQueue<Boolean>()
}
