/*
 * Runs a device's persistent signing channel. Construction builds a ChannelSigner, registers a
 * receiver for time and time-zone changes, loads keystore settings and stored credentials for the
 * current user session, wires the signer callbacks to handler objects and adds itself as a process
 * lifecycle observer. Pause schedules a disconnect, and resume cancels it and re-observes the
 * channel when the session is valid. handleChallenge decrypts an incoming challenge and shows a
 * confirmation sheet whose listeners share refs to the challenge and the request builder.
 * deleteUserData clears the stored session and tears down the channel, receiver and observer.
 */
package com.dradeno.dokatrust.ui.persistent

import android.content.Context
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import channel.ChannelSigner
import com.dradeno.dokatrust.model.DTChallenge
import com.dradeno.dokatrust.ui.DokaTrustManager
import com.google.gson.Gson
import flow.ChallengeCancelHandler
import flow.ChallengeDismissHandler
import flow.ChallengeSignedHandler
import flow.ChallengeUiUpdater
import flow.ChannelReadyHandler
import flow.LoginUnavailableHandler
import flow.NoOpAction
import flow.PermissionDeniedHandler
import flow.ResetStateHandler
import flow.SessionCheckHandler
import flow.ShowDialogAction
import java.security.PrivateKey
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Cipher
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import proto.ActivationRequest
import proto.ChallengeResponse
import proto.ChallengeType
import proto.ChannelMode
import proto.LocationConfig
import stream.RequestStream
import unnamed.Credentials
import unnamed.DelayedRunner
import unnamed.DeviceReporter
import unnamed.DokaLogger
import unnamed.KeystoreManager
import unnamed.PostCreateTask
import unnamed.ResponseObserver
import unnamed.ServerTime
import unnamed.TimeChangeReceiver
import unnamed.TrustChannelManager
import unnamed.TsConfirmationBottomSheet

open class DTPersistentConnectionFlow(context: Context) : DeviceReporter(context), DefaultLifecycleObserver {
    /**
     * The constructor's context, used to register and unregister the time receiver and to send
     * notifications.
     */
    val context2: Context

    var extras: HashMap<String, Any?>? = null
    /**
     * Cleared by onResume and onDestroy, which first remove all of its pending callbacks and
     * messages.
     */
    var handler: Handler? = null
    var active: Boolean
    /**
     * The sheet of the current challenge. handleChallenge dismisses a previous one before
     * replacing it, if that one is added.
     */
    var signingSession: TsConfirmationBottomSheet? = null
    var signingCallback: DokaTrustManager.DokaTrustManagerSigningCallback? = null
    /**
     * Set by onPause and cleared by onResume. The pause job reads it before it disconnects.
     */
    var paused: Boolean = false
    /**
     * Loaded once during construction. It is null when loading throws.
     */
    val userData: Credentials?
    val signer: ChannelSigner
    val timeReceiver: TimeChangeReceiver
    /**
     * The coroutine launched by onPause. onResume and onDestroy cancel it.
     */
    var job: Job? = null
    var stateCallback: DokaTrustManager.DokaTrustManagerStateCallback? = null
    @JvmField
    var loginCallback: DokaTrustManager.DokaTrustManagerLoginCallback? = null
    @JvmField
    val requestStream: RequestStream

    /** The activation id the server gave this device. */
    fun getAppId(): String = userData?.activationId ?: settings?.text ?: ""

    /** Whether the flow ends here after the server ended the activation: the device's data is deleted. */
    fun shouldReconnect(): Boolean = deleteUserData()

    /**
     * Sends the signingWillDisplay notification through trustManager when one exists, then tells
     * signingCallback.
     */
    fun notifySigning(signingType: DokaTrustManager.SigningType) {
        val trustManager = trustManager
        trustManager?.sendNotification(
            context2,
            DokaTrustManager.Notification.signingWillDisplayNotification,
            null,
            "Document  failed",
            null,
            signingType,
            null,
            null
        )
        this.signingCallback?.dtmSigningWillDisplay(signingType)
    }

    fun handleChallenge(response: ChallengeResponse, type: ChallengeType) {
        val content = response.challenge.content
        try {
            // The builder is prefilled with the stored username and password (empty strings
            // without credentials), device info, the security report and OPERATION_SIGN mode, and
            // is handed to the sheet's handlers.
            val activationRequest = ActivationRequest.getDefaultInstance().toBuilder()
            // Refs let the handlers created below read the same challenge and remaining time.
            val challengeRef = Ref.ObjectRef<DTChallenge?>()
            val remainingSeconds = Ref.LongRef()
            val locationConfig = LocationConfig.getDefaultInstance().toBuilder()
            val credential = userData
            val username = credential?.username ?: ""
            activationRequest.setTitle(username)
            val param = credential?.password ?: ""
            activationRequest.setName(param)
            val deviceInfo = buildDeviceInfo()
            activationRequest.setTarget(deviceInfo)
            activationRequest.setSettings(buildSecurityReport())
            activationRequest.setMode(ChannelMode.OPERATION_SIGN)
            // Layout: 256 bytes RSA-encrypted key, encrypted payload, 16 bytes trailer
            val cryptoData = Base64.decode(content, Base64.NO_WRAP)
            var param1 = ""
            // For a 300-byte blob the key is bytes 0–255, the payload bytes 256–283 and the
            // trailer bytes 284–299. A blob shorter than 272 bytes makes copyOfRange throw, and
            // the catch below logs it.
            val key1 = cryptoData.copyOfRange(0, 256)
            val nonce = cryptoData.copyOfRange(cryptoData.size - 16, cryptoData.size)
            val encryptedData = cryptoData.copyOfRange(256, cryptoData.size - 16)
            var key2: ByteArray? = null
            // RSA-decrypts the first 256 bytes with the private key stored under the keystore
            // alias, giving the payload key.
            val keystoreManager = settings
            if (keystoreManager != null) {
                val keyStr = Base64.encodeToString(key1, Base64.NO_WRAP)
                val decodedKey = Base64.decode(keyStr, Base64.NO_WRAP)
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                val keyStore = keystoreManager.keyStore
                val key = keyStore?.getKey(keystoreManager.alias, null) as PrivateKey?
                cipher.init(Cipher.DECRYPT_MODE, key)
                key2 = cipher.doFinal(decodedKey)
            }
            // Without settings or a key, param1 stays empty, and Gson parses an empty string to
            // null, so no challenge is set.
            if (key2 != null && settings != null) {
                val b6 = Base64.encodeToString(encryptedData, Base64.NO_WRAP)
                param1 = KeystoreManager.decrypt(b6, key2, nonce)
            }
            DokaLogger.log(2, "Challenge Data received", null)
            val challenge = Gson().fromJson(param1, DTChallenge::class.java)
            challengeRef.element = challenge
            // Adds one to the nonce of the held challenge, e.g. 41 becomes 42.
            if (challenge != null) {
                challengeRef.element?.nonce = challenge.nonce + 1L
            }
            val expireTime = challengeRef.element?.expireTime
            val date: Date? = if (expireTime != null) {
                // The expiry is read as a UTC timestamp. The regex cuts fractional seconds to
                // three digits, so "12:00:00.123456Z" becomes "12:00:00.123Z". A missing or
                // unparseable value gives null.
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                sdf.calendar = Calendar.getInstance(Locale.getDefault())
                sdf.timeZone = TimeZone.getTimeZone("GMT")
                try {
                    sdf.parse(expireTime.replace(Regex("(\\.\\d{3})\\d+"), "$1"))
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            // The current time is shifted by ServerTime.offset. For an expiry 90,500 ms later,
            // remainingSeconds is 90. A null date counts as 0, which makes the value negative.
            val headerTime = Calendar.getInstance().time.time
            val headerTimeMillis = headerTime + ServerTime.offset
            val currentTime = headerTimeMillis
            remainingSeconds.element = ((date?.time ?: 0L) - currentTime) / 1000
            val bottomSheet = signingSession
            // A sheet that was never added is not dismissed, but the reference is replaced below
            // anyway.
            if (bottomSheet != null) {
                if (bottomSheet.isAdded) {
                    bottomSheet.dismiss()
                    signingSession = null
                }
            }
            val signingRef = Ref.ObjectRef<DokaTrustManager.SigningType>()
            // financialSign stays the default, so challenge types other than these three get it
            // without a notification.
            signingRef.element = DokaTrustManager.SigningType.financialSign
            val number = type.number
            if (number == ChallengeType.CHALLENGE_TYPE_DOCUMENT.number) {
                signingRef.element = DokaTrustManager.SigningType.documentSign
                notifySigning(DokaTrustManager.SigningType.documentSign)
            } else if (number == ChallengeType.CHALLENGE_TYPE_EXTERNAL_LOGIN.number) {
                signingRef.element = DokaTrustManager.SigningType.externalLoginSign
                notifySigning(DokaTrustManager.SigningType.externalLoginSign)
            } else if (number == ChallengeType.CHALLENGE_TYPE_TRANSACTION.number) {
                signingRef.element = DokaTrustManager.SigningType.financialSign
                notifySigning(DokaTrustManager.SigningType.financialSign)
            }
            val sharable = challengeRef.element?.isSharable ?: false
            val bottomSheet1 = TsConfirmationBottomSheet(signingRef.element, sharable)
            signingSession = bottomSheet1
            // All handlers share challengeRef, locationConfig and the builder, so what one writes
            // the others see.
            bottomSheet1.listener =
                ChallengeDismissHandler(challengeRef, locationConfig, this, activationRequest, signingRef, response)

            bottomSheet1.cancelListener =
                ChallengeSignedHandler(challengeRef, locationConfig, this, activationRequest)

            bottomSheet1.confirmListener = NoOpAction
            bottomSheet1.bottomSheetListener =
                ChallengeCancelHandler(challengeRef, locationConfig, this, activationRequest, signingRef, response)

            // Runs when the sheet is shown, with the remaining seconds and the sheet itself.
            bottomSheet1.onShownCallback =
                ChallengeUiUpdater(this, challengeRef, remainingSeconds, bottomSheet1, signingRef, response)

            // The sheet is shown after 650 ms only for an unexpired challenge. Otherwise it is
            // built and stored but never shown.
            if (remainingSeconds.element > 0L) {
                DelayedRunner.run(650L, ShowDialogAction(this))
            }
        } catch (e: Exception) {
            // Any decoding, crypto or parsing failure ends here: it is logged and not rethrown.
            DokaLogger.logError("SigningProcess Error: ${e.message}", e.cause)
        }
    }

    /**
     * Returns true unless the outer block throws. A failure removing the stored session is only
     * logged and does not change the result. Observer removal is launched on the main thread, so
     * it may happen after this returns.
     */
    fun deleteUserData(): Boolean {
        val channelSigner = signer
        return try {
            val sharedPreferences = sessionStore
            if (sharedPreferences != null) {
                val keystoreManager = settings
                if (keystoreManager != null) {
                    val userSession = trustManager?.userSession
                    if (userSession != null) {
                        try {
                            val encryptedPrefsInstance = sharedPreferences.editor?.remove(userSession)
                            encryptedPrefsInstance?.commit()
                        } catch (e: Exception) {
                            DokaLogger.logError(e.message, e.cause)
                        }
                    }
                    keystoreManager.session = ""
                    keystoreManager.userId = ""
                    keystoreManager.publicKey = ""
                    keystoreManager.token = ""
                }
            }
            // The disconnect runs only while the signer is active.
            if (channelSigner.isActive()) {
                channelSigner.channel.disconnect()
            }
            // Safe to repeat, since unregisterTimeReceiver catches the error for a receiver that
            // is not registered.
            unregisterTimeReceiver()
            CoroutineScope(Dispatchers.Main).launch {
                ProcessLifecycleOwner.get().lifecycle.removeObserver(this@DTPersistentConnectionFlow)
            }
            true
        } catch (e: Exception) {
            DokaLogger.log(2, "An error occurred while deleting user data", null)
            false
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        DokaLogger.log(2, "onResume", null)
        // A fresh ResponseObserver is attached to both the signer and its channel only when the
        // channel is inactive and the stored session is valid.
        if (!signer.isActive()) {
            val trustManager = trustManager
            val validSession = isSessionValid(trustManager?.userSession ?: "")
            if (validSession) {
                val observer = ResponseObserver(signer)
                signer.responseObserver = observer
                signer.channel.observe(observer)
            }
        }
        // Clearing paused and cancelling the job stops a disconnect from onPause that has not run
        // yet.
        paused = false
        val handler = handler
        handler?.removeCallbacksAndMessages(null)
        this.handler = null
        val job = this.job
        job?.cancel()
        this.job = null
    }

    override fun onPause(owner: LifecycleOwner) {
        DokaLogger.log(2, "onPause", null)
        paused = true
        // Launched on the main dispatcher, so it runs after the current main-thread work. The
        // paused check skips the disconnect if onResume came first.
        job = CoroutineScope(Dispatchers.Main).launch {
            if (paused) {
                signer.channel.disconnect()
            }
        }
    }

    /**
     * Pending work is cancelled first, then the channel is disconnected unconditionally and the
     * receiver released.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        val handler = handler
        handler?.removeCallbacksAndMessages(null)
        this.handler = null
        val job = this.job
        job?.cancel()
        this.job = null
        signer.channel.disconnect()
        unregisterTimeReceiver()
        super.onDestroy(owner)
    }

    fun unregisterTimeReceiver() {
        try {
            // Android throws IllegalArgumentException for a receiver that is not registered, so a
            // second call, after deleteUserData or onDestroy, only logs.
            context2.unregisterReceiver(timeReceiver)
        } catch (e: IllegalArgumentException) {
            DokaLogger.log(2, "Time receiver was not registered", null)
        }
    }

    companion object {
        /**
         * A shared reference to a flow, not assigned in this class.
         */
        @JvmField
        var instance: DTPersistentConnectionFlow? = null
    }

    init {
        this.context2 = context
        this.signer = ChannelSigner(TrustChannelManager(context))
        // The stream wraps the signer, so the signer must exist first.
        this.requestStream = RequestStream(signer)
        this.active = true
        this.timeReceiver = TimeChangeReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction("android.intent.action.TIME_SET")
        intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED")
        // Registered here so that unregisterTimeReceiver always has a registration to remove on
        // first use.
        context.registerReceiver(timeReceiver, intentFilter)
        // Posted to the main looper, so it runs only after construction and the current main
        // message finish.
        Handler(Looper.getMainLooper()).post(PostCreateTask(this, 2))
        val manager = trustManager
        val session = manager?.userSession ?: ""
        settings = KeystoreManager.getSingleton(context, session)
        // Also copies the device id from the loaded keys. On an exception it logs the cause at
        // level 1 and leaves userData null.
        userData = try {
            val keys = sessionStore?.load(trustManager?.userSession ?: "")
            deviceId = keys?.deviceId
            keys
        } catch (e: Exception) {
            DokaLogger.log(1, null, e.cause)
            null
        }
        // Each signer callback gets a handler bound to this flow.
        signer.onPermissionDenied = PermissionDeniedHandler(this)
        signer.onLoginUnavailable = LoginUnavailableHandler(this)
        signer.onChannelReady = ChannelReadyHandler(this)
        signer.onSessionCheck = SessionCheckHandler(this)
        timeReceiver.callback = ResetStateHandler(this)
        // Launched on the main dispatcher because lifecycle observers must be added on the main
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@DTPersistentConnectionFlow)
        }
    }
}
