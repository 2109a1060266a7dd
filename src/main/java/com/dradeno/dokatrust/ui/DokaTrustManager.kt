package com.dradeno.dokatrust.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.dradeno.dokatrust.model.DTChallenge
import com.dradeno.dokatrust.model.DTChallengeItem
import com.dradeno.dokatrust.model.DTMActivationDataModel
import flow.ChallengeUiUpdater
import unnamed.BooleanCallback
import unnamed.TsConfirmationBottomSheet
import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow
import com.google.gson.Gson
import com.google.protobuf.DynamicMessage
import io.grpc.ManagedChannel
import io.grpc.stub.AbstractAsyncStub
import io.grpc.stub.StreamObserver
import java.security.MessageDigest
import proto.ChannelMode
import unnamed.ActivatorProto
import unnamed.Credentials
import unnamed.DeviceReporter
import unnamed.DokaLogger
import unnamed.DtmHeader
import unnamed.KeystoreManager
import unnamed.PersistentResponseObserver
import unnamed.ProtoDescriptors
import unnamed.SdkState
import unnamed.SecureChannelBuilder
import unnamed.SecurePrefs
import unnamed.StreamStub

/**
 * The DokaTrust SDK's facade: device activation over the Activator stream, then the persistent
 * Communicator stream (login, signing challenges) of DTPersistentConnectionFlow. Results reach the
 * host through the callbacks it sets and the notification broadcasts (action = Notification.value,
 * extra bundle "data": "Status", "SigningType", "description" and the items).
 */
class DokaTrustManager private constructor() {
    var userSession: String = ""
    var host: String = "127.0.0.1"
    var port: Int = 443
    var headers: List<DtmHeader> = emptyList()
    private var consoleLogEnabled = false
    private var consoleLogs: ((String) -> Unit)? = null
    private var activationCallback: DokaTrustActivationCallback? = null
    private var loginCallback: DokaTrustManagerLoginCallback? = null
    private var signingCallback: DokaTrustManagerSigningCallback? = null
    private var context: Context? = null
    private var activity: java.lang.ref.WeakReference<Activity>? = null
    val appContext: Context? get() = context
    private var activation: Activation? = null
    private val main = Handler(Looper.getMainLooper())

    fun setConsoleLog(enabled: Boolean) {
        consoleLogEnabled = enabled
    }

    fun setGetConsoleLogs(callback: (String) -> Unit) {
        consoleLogs = callback
    }

    /** A line of the SDK log, handed to the console callback while console logging is on. */
    fun consoleLog(line: String) {
        if (consoleLogEnabled) consoleLogs?.let { callback -> main.post { callback(line) } }
    }

    fun overrideNetworkConfigurationBy(host: String, port: Int) {
        this.host = host
        this.port = port
    }

    fun setHeader(headers: List<DtmHeader>) {
        this.headers = headers
    }

    fun setActivationCallback(callback: DokaTrustActivationCallback) {
        activationCallback = callback
    }

    fun setLoginCallback(callback: DokaTrustManagerLoginCallback) {
        loginCallback = callback
        DTPersistentConnectionFlow.instance?.loginCallback = callback
    }

    fun setSigningCallback(callback: DokaTrustManagerSigningCallback) {
        signingCallback = callback
        DTPersistentConnectionFlow.instance?.signingCallback = callback
    }

    /**
     * Starts the SDK for a user session in an activity: reports whether activation is available
     * and, when this device is activated for the session, opens the persistent connection.
     */
    fun start(activity: Activity, session: String) {
        userSession = session
        context = activity.applicationContext
        this.activity = java.lang.ref.WeakReference(activity)
        val activated = isActivated()
        SdkState.activated = activated
        activationCallback?.dtmActivationAvailability(!activated)
        if (activated) connect(activity)
    }

    private fun connect(activity: Context) {
        DTPersistentConnectionFlow.instance?.let { old ->
            old.signer.channel.disconnect()
            old.unregisterTimeReceiver()
        }
        val flow = DTPersistentConnectionFlow(activity)
        flow.loginCallback = loginCallback
        flow.stateCallback = loginCallback
        flow.signingCallback = signingCallback
        flow.signer.observers.add(PersistentResponseObserver(flow))
        DTPersistentConnectionFlow.instance = flow
    }

    fun isActivated(): Boolean {
        val ctx = context ?: return false
        val stored = SecurePrefs.getInstance(ctx).load(userSession) ?: return false
        return !stored.certificate.isNullOrEmpty() && !stored.privateKey.isNullOrEmpty() && !stored.sessionToken.isNullOrEmpty()
    }

    /** Starts activating this device for a user; the steps come back through the activation callback. */
    fun getActivatedBy(userName: String, password: String, customDeviceId: String, metadata: HashMap<String, String>) {
        val ctx = context ?: return DokaLogger.log(1, "getActivatedBy before start", null)
        if (activation != null) {
            return activationFailed(ActivationFailureReason.anActivationAlreadyInProgress, "")
        }
        if (customDeviceId.isNotEmpty() && !Regex("[a-zA-Z0-9_\\-]{0,100}").matches(customDeviceId)) {
            return activationFailed(ActivationFailureReason.customDeviceIdIsNotValid, "")
        }
        try {
            activation = Activation(ctx, userName, password, customDeviceId.ifEmpty { null }, metadata).also { it.open() }
        } catch (e: Exception) {
            DokaLogger.logError("Activation error", e)
            activation = null
            activationFailed(ActivationFailureReason.unspecified, e.message)
        }
    }

    fun cancelCurrentActivationProcess() {
        val current = activation ?: return
        activation = null
        current.close()
        activationFailed(ActivationFailureReason.canceled, "")
    }

    /** Ends this device's activation: the server is told (DEACTIVATE); its answer ends the flow. */
    fun removeActivation() {
        val flow = DTPersistentConnectionFlow.instance ?: return
        val stored = flow.userData
        flow.signer.send(
            proto.ActivationRequest.getDefaultInstance().toBuilder()
                .setUsername(stored?.username ?: "").setAppId(flow.getAppId())
                .setTarget(flow.buildDeviceInfo()).setOperation(ChannelMode.OPERATION_DEACTIVATE).build()
        )
    }

    /** Logs the activated user in: the server answers with a login challenge, which the flow signs. */
    fun startLoginBy(password: String, items: HashMap<String, String>) {
        val flow = DTPersistentConnectionFlow.instance
        if (flow == null || !flow.signer.isActive()) {
            loginCallback?.dtmLoginFailed(LoginFailureReason.internalError, "No persistent connection", emptyMap())
            return
        }
        flow.extras = HashMap<String, Any?>(items)
        flow.signer.send(
            proto.ActivationRequest.getDefaultInstance().toBuilder()
                .setUsername(flow.userData?.username ?: "").setPassword(sha512(password)).setAppId(flow.getAppId())
                .setTarget(flow.buildDeviceInfo()).setSettings(flow.buildSecurityReport())
                .setOperation(ChannelMode.OPERATION_LOGIN).apply { internalGetMutableItems().mutableMap.putAll(items) }.build()
        )
    }

    /** Shows the signing sheet for a sample challenge of the given type, counting down from the given seconds. */
    fun testSigningInterface(activity: Activity, type: SigningType, seconds: Int) {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager ?: return
        val challenge = DTChallenge(id = "test", nonce = 0L, title = "Test", description = "Signing interface test",
            items = listOf(DTChallengeItem("Amount", "0.00")))
        val sheet = TsConfirmationBottomSheet(type, false)
        sheet.onShownCallback = object : BooleanCallback {
            override fun invoke(shown: Any?): Any? = ChallengeUiUpdater.fill(sheet, type, challenge, seconds.toLong())
        }
        sheet.show(fragments, "TsConfirmationBottomSheet")
    }

    fun sendNotification(
        context: Context, notification: Notification, status: Boolean?, description: String,
        items: Map<String, String>?, signingType: SigningType?, hidingType: HidingType?, extra: Any?
    ) {
        val data = Bundle()
        status?.let { data.putBoolean("Status", it) }
        signingType?.let { data.putInt("SigningType", it.value) }
        hidingType?.let { data.putInt("HidingType", it.ordinal) }
        data.putString("description", description)
        items?.forEach { (key, value) -> data.putString(key, value) }
        context.sendBroadcast(Intent(notification.value).setPackage(context.packageName).putExtra("data", data))
    }

    private fun activationFailed(reason: ActivationFailureReason, description: String?, items: Map<String, String> = emptyMap()) {
        activationCallback?.dtmActivationFailed(reason, description, items)
    }

    private fun sha512(text: String): String =
        Base64.encodeToString(MessageDigest.getInstance("SHA-512").digest(text.toByteArray()), Base64.NO_WRAP)

    /**
     * One activation: the Activator stream, the ACTIVATE request with the new public key, and the
     * server's steps (OTP offer, completion with the device certificate, failures).
     */
    private inner class Activation(
        private val ctx: Context, private val userName: String, private val password: String,
        customDeviceId: String?, private val metadata: Map<String, String>
    ) : StreamObserver<DynamicMessage> {
        private val reporter = object : DeviceReporter(ctx) {}
        private val keys = KeystoreManager.getSingleton(ctx, userSession)
        private var channel: ManagedChannel? = null
        private var requests: StreamObserver<DynamicMessage>? = null

        init {
            reporter.deviceId = customDeviceId ?: reporter.deviceId
        }

        fun open() {
            keys.generateKeyPair()
            channel = SecureChannelBuilder().build(null, null)
            val stub = AbstractAsyncStub.newStub(StreamStub.Factory(), channel!!)
            requests = stub.openActivation(this)
            val request = DynamicMessage.newBuilder(ActivatorProto.requestDescriptor)
            ProtoDescriptors.set(request, "user_id", userName)
            ProtoDescriptors.set(request, "password_hash", sha512(password))
            ProtoDescriptors.set(request, "public_key", keys.publicKey)
            ProtoDescriptors.set(request, "device", reporter.buildDeviceInfo().toMessage())
            ProtoDescriptors.set(request, "risk_info", reporter.buildSecurityReport().toMessage())
            ProtoDescriptors.putMap(request, "items", metadata)
            ProtoDescriptors.set(request, "operation", 1)
            requests?.onNext(request.build())
        }

        fun close() {
            requests?.onCompleted()
            channel?.shutdown()
        }

        override fun onNext(value: DynamicMessage) {
            main.post { handle(value) }
        }

        override fun onError(t: Throwable) {
            main.post {
                if (activation !== this) return@post
                activation = null
                channel?.shutdown()
                activationFailed(ActivationFailureReason.unspecified, t.message)
            }
        }

        override fun onCompleted() {
            channel?.shutdown()
            main.post {
                if (activation !== this) return@post
                activation = null
                activationFailed(ActivationFailureReason.unspecified, "")
            }
        }

        private fun handle(response: DynamicMessage) {
            if (activation !== this) return
            val status = ProtoDescriptors.get(response, "status") as Int
            val message = ProtoDescriptors.string(response, "status_message")
            val items = ProtoDescriptors.getMap(response, "items")
            val userId = ProtoDescriptors.string(response, "user_id")
            val activationId = ProtoDescriptors.string(response, "activation_id")
            DokaLogger.log(2, "activation status: $status ${ActivatorProto.STATUSES.getOrNull(status)}", null)
            val messageId = ProtoDescriptors.string(response, "message_id")
            if (messageId.isNotEmpty() && status != 1) {
                val ack = DynamicMessage.newBuilder(ActivatorProto.requestDescriptor)
                ProtoDescriptors.set(ack, "message_id", messageId)
                ProtoDescriptors.set(ack, "operation", 2)
                requests?.onNext(ack.build())
            }
            when (status) {
                3 -> {
                    keys.text = activationId
                    keys.userId = userId
                    activationCallback?.dtmActivationOtpCanBeRequestedBy(
                        DTMActivationDataModel(reporter.buildDeviceInfo().deviceId, userId, activationId), message, items
                    )
                }
                1 -> complete(userId, activationId, message, items)
                else -> {
                    activation = null
                    close()
                    activationFailed(FAILURES[status] ?: ActivationFailureReason.unspecified, message, items)
                }
            }
        }

        private fun complete(userId: String, activationId: String, message: String, items: Map<String, String>) {
            activation = null
            close()
            try {
                val certificate = items["certificate"] ?: ""
                keys.storeKey(userId, keys.keyPair!!.private, KeystoreManager.parseCertificate(certificate))
                keys.userId = userId
                keys.text = activationId
                val credentials = Credentials(
                    username = userName, password = "", deviceId = reporter.buildDeviceInfo().deviceId,
                    certificate = certificate, privateKey = KeystoreManager.toPem("PRIVATE KEY", keys.keyPair!!.private.encoded),
                    sessionToken = items["sessionToken"], encryptionKey = items["encryptionKey"],
                    deviceKey = items["deviceKey"], userId = userId, activationId = activationId
                )
                SecurePrefs.getInstance(ctx).editor.putString(userSession, Gson().toJson(credentials)).commit()
                SdkState.activated = true
                activationCallback?.dtmActivationSuccessful(message, items.filterKeys { it != "certificate" })
                activationCallback?.dtmActivationAvailability(false)
                connect(activity?.get() ?: ctx)
            } catch (e: Exception) {
                DokaLogger.logError("Activation could not be saved", e)
                activationFailed(ActivationFailureReason.unspecified, e.message, items)
            }
        }
    }

    enum class Notification(val value: String) {
        signingWillDisplayNotification("signingWillDisplayNotification"),
        signingDidHideNotification("signingDidHideNotification"),
        signingSuccessfulNotification("signingSuccessfulNotification"),
        signingFailedNotification("signingFailedNotification"),
        postActivationAvailabilityNotification("postActivationAvailabilityNotification"),
        activationEndedDeliberatelyNotification("activationEndedDeliberatelyNotification"),
        deactivationCompletedNotification("deactivationCompletedNotification"),
        securityUnsatisfiedNotification("securityUnsatisfiedNotification")
    }

    enum class SigningType(val value: Int) { financialSign(0), documentSign(1), externalLoginSign(2), unknown(3) }

    enum class HidingType { byExternalUserDismiss, byExternalSigning }

    enum class ActivationFailureReason(val value: Int) {
        unspecified(0), anActivationAlreadyInProgress(1), customDeviceIdIsNotValid(2), canceled(3), clientAlreadyActivated(4),
        otpCannotBeSent(5), otpVerificationFailed(6), securityChecksFailed(7), invalidCredentials(8)
    }

    enum class LoginFailureReason { internalError, invalidLogin }

    enum class SigningFailureReason { invalidSigning, internalError }

    interface DokaTrustActivationCallback {
        fun dtmActivationOtpCanBeRequestedBy(dataModel: DTMActivationDataModel, key: String?, items: Map<String, String>)
        fun dtmActivationFailed(reason: ActivationFailureReason, description: String?, items: Map<String, String>)
        fun dtmActivationSuccessful(s: String?, items: Map<String, String>)
        fun dtmActivationAvailability(isActivationAvailable: Boolean)
    }

    interface DokaTrustManagerStateCallback {
        fun dtmLoginAvailability(loginAvailability: Boolean)
    }

    interface DokaTrustManagerLoginCallback : DokaTrustManagerStateCallback {
        fun dtmLoginFailed(reasonCode: LoginFailureReason, description: String?, items: Map<String, String>)
        fun dtmLoginSuccessful(s: String?, items: Map<String, String>)
    }

    interface DokaTrustManagerSigningCallback {
        fun dtmSigningFailed(signingType: SigningType, reasonCode: SigningFailureReason, description: String?, items: Map<String, String>?)
        fun dtmSigningAvailability(isSigingAvailable: Boolean)
        fun dtmSigningDidHide(signingType: SigningType, hidingType: HidingType, description: String?, items: Map<String, String>)
        fun dtmSigningSuccessful(signingType: SigningType, s1: String?, items: Map<String, String>)
        fun dtmSigningWillDisplay(signingType: SigningType)
    }

    companion object {
        private val FAILURES = mapOf(
            0 to ActivationFailureReason.unspecified, 2 to ActivationFailureReason.clientAlreadyActivated,
            4 to ActivationFailureReason.otpCannotBeSent, 5 to ActivationFailureReason.otpVerificationFailed,
            6 to ActivationFailureReason.securityChecksFailed, 7 to ActivationFailureReason.invalidCredentials,
            9 to ActivationFailureReason.canceled
        )
        private val instance = DokaTrustManager()

        @JvmStatic
        fun getInstance(): DokaTrustManager = instance
    }
}
