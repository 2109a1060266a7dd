/*
 * Defines an asynchronous secret-storage API whose methods report completion through a Result
 * callback, plus companion helpers that adapt incoming channel messages to it. Each helper unpacks
 * arguments from the message list and invokes the matching API method. Inside the callback it
 * replies with wrapError on failure or wrapResult on success, so the reply is sent only once the
 * implementation calls back.
 */
package com.example.flutter_locker

import io.flutter.plugin.common.BasicMessageChannel
import unnamed.PigeonCodec
import unnamed.wrapError
import unnamed.wrapResult

interface PigeonApi {
    fun saveSecret(request: SaveSecretRequest, callback: (Result<Unit>) -> Unit)
    fun readSecret(request: ReadSecretRequest, callback: (Result<String?>) -> Unit)
    fun deleteSecret(key: String, callback: (Result<Unit>) -> Unit)
    fun isAvailable(callback: (Result<Boolean>) -> Unit)

    companion object {
        /** The codec used by PigeonApi. */
        val codec by lazy {
            PigeonCodec
        }
        /** Handles a save-secret message and replies with the result of `api`. */
        @Suppress("UNCHECKED_CAST")
        fun setUpSaveSecret(api: PigeonApi, message: Any?, reply: BasicMessageChannel.Reply<Any> ) {
            // The message must be a list whose first element is the request; a non-list, an empty
            // list or a wrong element type throws here before the API is called, and no reply is
            // sent.
            val args = message as List<Any?>
            val requestArg = args[0] as SaveSecretRequest
            api.saveSecret(requestArg) { result: Result<Unit> ->
                val error = result.exceptionOrNull()
                if (error != null) {
                    reply.reply(wrapError(error))
                } else {
                    // A Unit success carries no payload, so null is wrapped.
                    reply.reply(wrapResult(null))
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        fun setUpIsAvailable(api: PigeonApi, reply: BasicMessageChannel.Reply<Any> ) {
            api.isAvailable { result: Result<Boolean> ->
                val error = result.exceptionOrNull()
                if (error != null) {
                    reply.reply(wrapError(error))
                } else {
                    reply.reply(wrapResult(result.getOrNull()))
                }
            }
        }
        @Suppress("UNCHECKED_CAST")
        fun setUpDeleteSecret(api: PigeonApi, message: Any?, reply: BasicMessageChannel.Reply<Any> ) {
            val args = message as List<Any?>
            val keyArg = args[0] as String
            api.deleteSecret(keyArg) { result: Result<Unit> ->
                val error = result.exceptionOrNull()
                if (error != null) {
                    reply.reply(wrapError(error))
                } else {
                    reply.reply(wrapResult(null))
                }
            }
        }
    }
}
