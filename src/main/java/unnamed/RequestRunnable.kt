package unnamed

import android.util.Log
import com.lanranex.evamsdk.ServiceClient
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

/**
 * One request of the Evam SDK: the JSON body sent to apiUri + serviceUri with the SDK's
 * authorization. A 2xx answer is handed to onSuccess as the parsed JSON (and a resent cached log is
 * marked sent); a failure is handed on as such and, for a live request, kept in the log database to
 * be sent again. onCompleted runs last either way.
 */
class RequestRunnable(
    val client: ServiceClient,
    val isCachedItem: Boolean,
    val httpMethod: String,
    val body: String?,
    val serviceUri: String,
    val requestId: String,
    val onSuccess: (Result<JsonElement>) -> Unit,
    val onCompleted: () -> Unit
) : Runnable {
    override fun run() {
        try {
            val result = try {
                Result.success(send())
            } catch (e: Exception) {
                Log.e("Evam RequestRunnable", "request to $serviceUri failed", e)
                if (!isCachedItem) keep()
                Result.failure(e)
            }
            if (result.isSuccess && isCachedItem && requestId.isNotEmpty()) {
                client.getDatabase().markSent(requestId)
            }
            onSuccess(result)
        } finally {
            onCompleted()
        }
    }

    private fun send(): JsonElement {
        val base = AuthStore.apiUri ?: throw IllegalStateException("no apiUri")
        val url = URL(base.trimEnd('/') + "/" + serviceUri.trimStart('/'))
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.requestMethod = httpMethod
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            AuthStore.authorization?.let { connection.setRequestProperty("Authorization", it) }
            AuthStore.authorizationToken?.let { connection.setRequestProperty("Authorization-Token", it) }
            if (body != null) {
                connection.doOutput = true
                connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            }
            val code = connection.responseCode
            if (code !in 200..299) throw java.io.IOException("HTTP $code from $url")
            AppCommunicationStore.instance.accessToken = AuthStore.authorization
            val text = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
            return if (text.isBlank()) JsonNull else Json.parseToJsonElement(text)
        } finally {
            connection.disconnect()
        }
    }

    private fun keep() {
        val log = CachedLog()
        log.body = body
        log.isCached = 1
        log.serviceUri = serviceUri
        log.requestId = requestId
        log.httpMethod = httpMethod
        client.getDatabase().insert(log)
    }
}
