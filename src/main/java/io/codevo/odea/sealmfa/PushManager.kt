/*
 * Handles push traffic for the device in three ways: it registers changed push tokens with the
 * server, turns incoming message maps into a delegated message, an operation message or null, and
 * forwards tokens and messages to a listener list built at construction. When an incoming message
 * carries a message id, it also signs a token with the enrollment's private key and POSTs it. It
 * then acknowledges delivery through MessagingHub, and that task's completion triggers a second
 * POST reporting the acknowledgement. Both POSTs go through apiClient.enqueue, and their responses
 * are ignored. The public entry points catch failures and log or report them instead of
 * rethrowing.
 */
package io.codevo.odea.sealmfa

import java.net.URL

import kotlinx.serialization.encodeToString

import org.json.JSONObject

import unnamed.AckRequest
import unnamed.AckResult
import unnamed.ByteFormat
import unnamed.ConfigScope
import unnamed.DeviceSessionStore
import unnamed.HashScheme
import unnamed.IssueReporter
import unnamed.MessagingHub
import unnamed.OperationController
import unnamed.PushLog
import unnamed.PushHandlingResult
import unnamed.PushMessage
import unnamed.PushProvider
import unnamed.PushStrings
import unnamed.KeyStoreApi
import unnamed.RequestIds
import unnamed.ResponseCallback
import unnamed.ResultTask
import unnamed.SecureStorage2
import unnamed.SharedContext
import unnamed.SignedTokenBody
import unnamed.SignedTokenHandler
import unnamed.StringVault
import unnamed.TextEncoding
import unnamed.TokenEncoding
import unnamed.resolvePath
import unnamed.toBoolean
import unnamed.toLongOrDefault

/**
 * taskRunner is read only for its signatureAlgorithm when signing. appInfo defaults to the
 * DeviceInfo object and supplies the app version and supported algorithms.
 */
internal class PushManager(
    private val preferences: SecureStorage2,
    apiUrl: URL,
    private val deviceInfo: KeyStoreApi,
    private val configSource: DeviceSessionStore,
    private val certificateStore: ConfigScope,
    private val taskRunner: SecureKeyManager,
    private val apiClient: ApiClient,
    private val appInfo: DeviceInfo = DeviceInfo
) : PushProvider {

    companion object {

        /**
         * Passed to toLongOrDefault as the default send time for an operation message.
         */
        const val ZERO = 0L
        /**
         * Runs when the MessagingHub acknowledgement task finishes, whether it succeeded or
         * failed. It builds an AckReport from the ack token, the id passed in and the success
         * flag, then POSTs it as JSON. The deviceId parameter receives the operation id from
         * reportDelivery.
         */
        private fun sendRegistration(deviceId: String, mngr: PushManager, signed: ResultTask) {
            // A successful task whose result is null or not an AckResult also yields a null token,
            // because of the safe cast.
            val str = when {
                signed.isSuccessful() -> {
                    PushLog.trace("\$PU12\$")
                    (signed.getResult() as AckResult?)?.token
                }
                else -> {
                    PushLog.traceError("\$PU13\$", signed.getException())
                    null
                }
            }

            // A report is sent even when acknowledgement failed, carrying a null token and false.
            val params = AckReport(
                str,
                deviceId,
                signed.isSuccessful()
            )

            val serialized =
                Serialization.json().encodeToString(params)

            val request = ApiCall.Request()
            request.body = serialized
            request.method = HttpVerb.POST.toString()
            request.path = StringVault.reveal(PushStrings.registrationPath.data, PushStrings.registrationPath.key)

            // TokenResponseHandler does nothing, and the completion lambda discards the response,
            // so the outcome of this POST is never observed.
            mngr.apiClient.enqueue(
                request,
                TokenResponseHandler(),
                { ignoreResult(it) },
                null,
                ErrorResponseDTO::class.java
            )
        }

        /**
         * Callback for registerPushToken. It stores the hashed token only on success, so after a
         * failed registration the old hash stays and the next updateToken call with the same token
         * registers again. data and error are unused.
         */
        private fun saveTokenOnSuccess(
            mngr: PushManager,
            pushToken: String,
            isSuccess: Boolean,
            data: Void?,
            error: ErrorResponseDTO?
        ) {
            if (isSuccess) {
                mngr.preferences.putString(
                    StorageKeys.OwnerField.PUSH_TOKEN.key(),
                    pushToken
                )
            }
        }

        /**
         * Both no-op functions serve as enqueue's completion callbacks.
         */
        private fun ignoreResult(response: ApiCall.Response) {}
        private fun ignoreResponse(response: ApiCall.Response) {}
    }

    /**
     * Holds at most one UrlTokenListener, built from the shared context and two paths resolved
     * against apiUrl. After a setup failure the list is empty, so both notify methods then do
     * nothing.
     */
    private val listeners: List<TokenListener> = try {
        listOf(
            UrlTokenListener(
                SharedContext.get(),
                apiUrl.resolvePath(
                    StringVault.reveal(PushStrings.tokenEndpointPath.data, PushStrings.tokenEndpointPath.key)
                ),
                apiUrl.resolvePath(
                    StringVault.reveal(PushStrings.messageEndpointPath.data, PushStrings.messageEndpointPath.key)
                )
            )
        )
    } catch (throwable: Throwable) {
        // Listener setup failures are logged and leave the list empty.
        PushLog.traceError("\$PU1\$", throwable)
        IssueReporter.report(
            StringVault.reveal(PushStrings.listenerSetupError.data, PushStrings.listenerSetupError.key),
            throwable
        )

        emptyList()
    }.also {
        // also runs on both paths, so this trace is written whether or not setup succeeded.
        PushLog.trace("\$PU0\$")
    }

    /**
     * Compares a hash of the new token with the hash saved by the last successful registration. It
     * calls registerPushToken only when they differ or nothing is saved. Only the encoded digest
     * is ever stored, never the raw token.
     */
    override fun updateToken(
        pushToken: String,
        tokenSource: DeviceTokenSource
    ) {
        PushLog.trace("\$PU8\$ $pushToken - $tokenSource")
        // Any exception from storage, hashing or the registration call is caught here and only
        // logged.
        kotlin.runCatching {

            val previous = this.preferences.getString(StorageKeys.OwnerField.PUSH_TOKEN.key())
            val current = HashScheme.Default.digest(pushToken.toByteArray(TextEncoding.charset)).let {
                ByteFormat.encode(it)
            }

            /* Only update if the value has changed */
            if (previous == null || previous != current) {
                // The raw token goes to the server, while current, the encoded hash, is what the
                // callback saves.
                this.apiClient.registerPushToken(
                    pushToken,
                    tokenSource
                ) { isSuccess, data, error ->
                    saveTokenOnSuccess(this, current, isSuccess, data, error)
                }
            }
        }
            .getOrElse {
                PushLog.traceError("\$PU5\$", it)
            }
    }

    /**
     * Returns null for command messages and for maps without an operation id. Maps flagged
     * is_octopus become Delegated, and other maps become an Operation built from their fields.
     * Before the result is decided, a non-delegated map may trigger registration and
     * acknowledgement and is always passed to the listeners. Any throwable makes the result null
     * after it is logged and reported.
     */
    override fun parseNotification(
        map: Map<String, String>
    ): PushMessage? {
        try {

            PushLog.trace("\$PU7\$")

            // The messaging handler is resolved before the message type is checked.
            MessagingHub.getInstance().handler()
            // Only the key's presence is checked, not its value, so is_octopus set to anything,
            // even "false", takes the delegated branch.
            val isOctopusNotification = map.containsKey("is_octopus")

            if (isOctopusNotification) {
                PushLog.trace("\$PU14\$")
                // Delegated messages return here, so they skip registration, acknowledgement and
                // listener notification.
                return PushMessage.Delegated(
                    MessagingHub.getInstance().handler()
                        .parse(map)
                )
            } else {
                PushLog.trace("\$PU9\$")

                val fcmId: String? =
                    map[PushStrings.fcmIdKey.reveal()]

                val messageId: String? =
                    map[PushStrings.messageIdKey.reveal()]

                val octopusId: String? =
                    map[PushStrings.octopusIdKey.reveal()]

                // If the key is null, !! throws, and the outer catch turns that into a null
                // result.
                val requesterDevice: String = PushStrings.requesterKey.reveal<String>()!!

                // The requester value is a JSON object holding the device id as a field. A missing
                // key gives null. Unparsable JSON or a missing field also gives null but logs a
                // warning, and parsing continues.
                val requesterDeviceId = when {
                    map.containsKey(requesterDevice) -> {
                        map[requesterDevice]
                    }
                    else -> null
                }.let {

                    when (it) {
                        null -> null
                        else -> kotlin.runCatching {
                            JSONObject(it).getString(
                                PushStrings.requesterDeviceIdField.reveal()
                            )
                        }.getOrElse { error ->
                            val message = String.format(
                                PushStrings.requesterErrorFormat.reveal<String>(),
                                error.message
                            )

                            IssueReporter.warn(message)
                            PushLog.traceError("\$PU2\$", error)
                            null
                        }
                    }
                }

                // Registration and delivery reporting happen only for a non-empty message id. Each
                // is wrapped separately, so a failure in one does not stop the other or the rest
                // of parsing.
                if (!messageId.isNullOrEmpty()) {
                    kotlin.runCatching {
                        // fcmId is used as the enrollment id; when it is null, registerDevice
                        // throws and the warning below is issued.
                        registerDevice(fcmId, messageId)
                    }.getOrElse {
                        val message = String.format(
                            PushStrings.registrationErrorFormat.reveal<String>(),
                            it.message
                        )
                        IssueReporter.warn(message)
                        PushLog.traceError("\$PU3\$", it)
                    }

                    kotlin.runCatching {
                        // Delivery is reported only for an operation id that is present and
                        // differs from the skipped-operation id.
                        when (octopusId) {
                            null -> {

                            }
                            else -> {
                                when (octopusId.contentEquals(PushStrings.skippedOperationId.reveal<String>())) {
                                    false -> {
                                        // messageId becomes the acknowledged message, and
                                        // octopusId becomes the id later sent in the AckReport.
                                        reportDelivery(messageId, octopusId)
                                    }
                                    else -> {

                                    }
                                }
                            }
                        }
                    }.getOrElse {
                        PushLog.traceError("\$PU15\$", it)
                    }
                }

                // Listeners receive every non-delegated map, including command messages and maps
                // without an operation id.
                this.notifyListenersMessage(
                    map
                )

                val isCarrierConfigKey: String =
                    PushStrings.commandFlagKey.reveal<String>()!!

                // A command message is one whose flag key has a true value. It cancels the current
                // operation when its command equals CANCEL_OPERATION and ignores any other
                // command. It always returns null, so no Operation is built even if an id is
                // present.
                when {
                    map.isNotEmpty() && map.any {
                        it.key == isCarrierConfigKey && it.value.toBoolean()
                    } -> {
                        val cfg = map[PushStrings.commandKey.reveal()]
                        when {
                            cfg != null -> {
                                PushLog.trace("\$PU10\$ $cfg")
                                when {
                                    cfg == PushCommand.CANCEL_OPERATION.value -> {
                                        OperationController.getInstance().cancelCurrent()
                                    }
                                    else -> {

                                    }
                                }
                            }
                            else -> {

                            }
                        }
                        return null
                    }
                    else -> {
                        // A non-command message without an operation id yields null, even though
                        // listeners were already notified.
                        when (octopusId) {
                            null -> {
                                return null
                            }
                            else -> {
                                val title =
                                    map[PushStrings.titleKey.reveal()]

                                val requiresUserInput =
                                    map[PushStrings.requiresInputKey.reveal()].toBoolean(false)
                                // With ZERO as the default, for example a map lacking the sent-at
                                // key gives sentMillis 0.
                                val sentMillis: Long =
                                    map[PushStrings.sentAtKey.reveal()].toLongOrDefault(
                                        ZERO
                                    )!!

                                PushLog.trace("\$PU11\$ $octopusId - $title - $requiresUserInput - $sentMillis")
                                // requesterDeviceId may be null, for instance when the requester
                                // JSON failed to parse.
                                val msg = PushMessage.Operation(
                                    octopusId,
                                    title,
                                    requesterDeviceId,
                                    requiresUserInput,
                                    sentMillis
                                )

                                return msg
                            }
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Exceptions from a listener, a null key lookup or the messaging handler all end up
            // here and make the result null.
            PushLog.traceError("\$PU4\$", throwable)
            IssueReporter.report(
                PushStrings.parseError.reveal(),
                throwable
            )
        }

        return null
    }

    /**
     * Looks up the enrollment by provider and fetches the private key stored under its identifier.
     * It signs a payload carrying the message id (key) and POSTs the encoded token together with
     * the enrollment id. A missing id, enrollment or key throws, and the caller catches it.
     */
    private fun registerDevice(provider: String?, key: String) {
        provider ?: throw IllegalStateException(
            StringVault.reveal<String>(PushStrings.missingDeviceId.data, PushStrings.missingDeviceId.key)
        )

        val certs = configSource.findById(provider)
            ?: throw IllegalArgumentException(
                StringVault.reveal<String>(
                    PushStrings.unknownEnrollment.data,
                    PushStrings.unknownEnrollment.key
                )
            )

        val pk = deviceInfo.getPrivateKeyForAlias(certs.identifier)
            ?: throw IllegalArgumentException(
                StringVault.reveal<String>(PushStrings.missingPrivateKey.data, PushStrings.missingPrivateKey.key)
            )

        // The same id and time string go both into the signed payload and onto the request as
        // requestId and timestamp.
        val id = RequestIds.newId()
        val utc = System.currentTimeMillis().toString()

        val payload = SignaturePayload(
            id,
            utc,
            this.appInfo.appVersion,
            "3.9.8",
            this.appInfo.supportedAlgorithms(),
            key
        )

        // The payload, certificate chain and signature algorithm are set before sign(pk) is
        // called, and getToken comes after signing.
        val token = this.certificateStore.withContext { builder ->
            builder.setPayload(payload)
            builder.setCertificates(certs.certificateChain)
            builder.setAlgorithm(this.taskRunner.signatureAlgorithm)
            builder.sign(pk)
            builder.getToken()
        }

        // The completion lambda below ignores the response, so this handler is the only place
        // where the reply is handled.
        val reply = SignedTokenHandler()

        val tokenValue = TokenEncoding.encode(
            token
        )

        val params = SignedTokenBody(
            tokenValue,
            provider
        )

        val request = ApiCall.Request()
        request.body = params.toJson()
        request.method = HttpVerb.POST.toString()
        request.path = StringVault.reveal(PushStrings.signedTokenPath.data, PushStrings.signedTokenPath.key)
        request.timestamp = utc
        request.requestId = id

        this.apiClient.enqueue(
            request,
            reply,
            { ignoreResponse(it) },
            null,
            ErrorResponseDTO::class.java
        )
    }

    /**
     * Acknowledges the message (key) through MessagingHub. When that task completes, whether it
     * succeeded or failed, it posts an AckReport carrying the operation id (id) via
     * sendRegistration.
     */
    private fun reportDelivery(key: String, id: String) {
        PushLog.trace("\$PU16\$")

        MessagingHub.getInstance().acknowledge(
            AckRequest().apply {
                this.messageId = key
            }
        ).onComplete { task ->
            sendRegistration(id, this, task)
        }
    }

    /**
     * Listeners run in list order. An exception from one skips the rest and reaches
     * parseNotification's outer catch, so that map yields null.
     */
    private fun notifyListenersMessage(map: Map<String, String>) {
        listeners.forEach {
            it.onMessage(
                map
            )
        }
    }

    /**
     * Exceptions are not caught here; dispatchToListeners catches and reports them.
     */
    private fun notifyListenersToken(value: String) {
        listeners.forEach {
            it.onToken(value)
        }
    }

    /**
     * The message as parseNotification reads it (registering and acknowledging it as there): an
     * Octopus message, or a Seal operation, whose id is both its identifier and its transaction,
     * its title the alert and its need of input whether the user acts on it. The message carries
     * no expiry, so the duration is 0.
     */
    override fun handlePushData(map: Map<String, String>): PushHandlingResult? =
        when (val message = parseNotification(map)) {
            is PushMessage.Delegated -> PushHandlingResult.Octopus()
            is PushMessage.Operation -> PushHandlingResult.Seal(message.operationId, message.operationId, message.title, 0L, message.requiresUserInput)
            else -> null
        }

    /**
     * An exception from a listener stops delivery to the listeners after it; it is reported and
     * logged, not rethrown.
     */
    override fun dispatchToListeners(value: String) {
        try {
            this.notifyListenersToken(value)
        } catch (throwable: Throwable) {
            IssueReporter.report(
                StringVault.reveal(PushStrings.dispatchError.data, PushStrings.dispatchError.key),
                throwable
            )
            PushLog.traceError("\$PU6\$", throwable)
        }
    }
    /**
     * onToken receives values passed to dispatchToListeners. onMessage receives each non-delegated
     * map that parseNotification handles.
     */
    interface TokenListener {

        fun onToken(value: String)

        fun onMessage(data: Map<String, String>)
    }
    /** The server's reply to a delivery report is ignored. */
    private class TokenResponseHandler : ResponseCallback {
        override fun onResponse(urlString: String?, responseCode: Int, throwable: Throwable?, response: ByteArray?, headers: Map<String, List<String>>?) {}
    }
}
