/*
 * Sends the SDK's HTTP requests, each on a freshly started thread, and resends rows kept in a
 * LogDatabase. callApi turns a parameter map into a JSON body and a request id and passes them to
 * executeRequest, which wraps them in a RequestRunnable and starts it. syncCachedLogs reads one
 * stored row, raises its retry count and sends it back through executeRequest flagged as cached.
 */
package com.lanranex.evamsdk

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.google.gson.Gson
import kotlinx.serialization.json.JsonElement
import unnamed.AppCommunicationStore
import unnamed.CachedLog
import unnamed.LogDatabase
import unnamed.RequestRunnable

class ServiceClient(context: Context) {

    /**
     * Built on the first getDatabase call rather than in the constructor; later calls get the same
     * instance.
     */
    private val database = lazy { LogDatabase(context) }
    private val logTag: String = "Evam ${ServiceClient::class.java.simpleName}"

    companion object {

        /**
         * The request id is the map's "requestId" entry as text: 42 gives "42", and a missing or
         * null entry gives an empty string. Requests sent from here are never flagged as cached.
         */
        fun callApi(
            client: ServiceClient,
            httpMethod: HTTPMETHOD,
            serviceUri: String,
            map: HashMap<String, Any?>,
            onSuccess: (Result<JsonElement>) -> Unit,
            onCompleted: () -> Unit = { /* Do nothing*/ }
        ) {
            val body = Gson().toJson(map)
            val requestId = (map["requestId"] ?: "").toString()

            client.executeRequest(
                httpMethod.name,
                serviceUri,
                body,
                requestId,
                onSuccess,
                false,
                onCompleted
            )
        }

        var counter = 0

    }

    /**
     * Copies params into a HashMap<String, Any?> so it fits the companion method's nullable value
     * type; the caller's map is not changed.
     */
    fun callApi(
        method: HTTPMETHOD,
        endPoint: String,
        params: HashMap<String, Any>,
        callback: (Result<JsonElement>) -> Unit,
        onCompleted: () -> Unit = { }
    ) = callApi(this, method, endPoint, HashMap<String, Any?>(params), callback, onCompleted)


    /**
     * Starts a new thread on each call and returns without waiting, handing this client and every
     * argument to RequestRunnable.
     */
    fun executeRequest(
        httpMethod: String,
        serviceUri: String,
        body: String?,
        requestId: String,
        onSuccess: (Result<JsonElement>) -> Unit,
        fromCache: Boolean,
        onCompleted: () -> Unit
    ) {
        Thread(
            RequestRunnable(
                client = this,
                isCachedItem = fromCache,
                httpMethod = httpMethod,
                body = body,
                serviceUri = serviceUri,
                requestId = requestId,
                onSuccess = onSuccess,
                onCompleted = onCompleted
            )
        ).start()

    }

    /**
     * Resends at most one row per call, because the query ends in LIMIT 1. It returns without
     * doing anything in debug mode, when offline, without an access token, or when pendingCount is
     * null or zero.
     */
    fun syncCachedLogs() {
        // check if we are not in Debug Mode
        val instance = Evam.instance
        if (instance.debugEnabled) return

        // if is online , user is authorized and theres pending logs,
        // make another request
        if (instance.networkStatus == EvamNetworkStatus.ONLINE &&
            AppCommunicationStore.instance.accessToken != null
        ) {
            val pendingCount = getDatabase().pendingCount()
            if (pendingCount != null && pendingCount > 0) {
                // get pending item
                val logDatabase = getDatabase()
                val pending = ArrayList<CachedLog>()
                val readableDatabase: SQLiteDatabase = logDatabase.readableDatabase
                // A row qualifies when it is unsent, cached and below maxRetryCount: with a limit
                // of 3, a row at retryCount 2 qualifies and one at 3 does not.
                val cursor: Cursor = readableDatabase.rawQuery(
                    "SELECT * FROM " + logDatabase.tableName + " WHERE " + logDatabase.colIsSent + " = 0 and " +
                        logDatabase.colIsCached + " = 1 and " + logDatabase.colRetryCount + " < " +
                        logDatabase.maxRetryCount + " LIMIT 1",
                    null
                )
                if (cursor.moveToFirst()) {
                    do {
                        val cachedLog = CachedLog()
                        cachedLog.body = cursor.getString(cursor.getColumnIndex(logDatabase.colBody))
                        cachedLog.isCached = cursor.getInt(cursor.getColumnIndex(logDatabase.colIsCached))
                        cachedLog.retryCount = cursor.getInt(cursor.getColumnIndex(logDatabase.colRetryCount))
                        cachedLog.serviceUri = cursor.getString(cursor.getColumnIndex(logDatabase.colServiceUri))
                        cachedLog.requestId = cursor.getString(cursor.getColumnIndex(logDatabase.colRequestId))
                        cachedLog.httpMethod = cursor.getString(cursor.getColumnIndex(logDatabase.colHttpMethod))
                        pending.add(cachedLog)
                    } while (cursor.moveToNext())
                }
                cursor.close()
                readableDatabase.close()
                // request using pending item data
                for (cachedLog in pending) {
                    val retryDatabase = getDatabase()
                    val requestId = cachedLog.requestId
                    // count this attempt against the retry limit
                    if (requestId.isNotEmpty()) {
                        // The count rises before the request starts, so the row at 2 in that
                        // example is now at 3 and is skipped on the next call; every row with this
                        // requestId is updated.
                        val writableDatabase = retryDatabase.writableDatabase
                        writableDatabase.execSQL(
                            "UPDATE " + retryDatabase.tableName + " set " + retryDatabase.colRetryCount + " = " +
                                retryDatabase.colRetryCount + " + 1 where " + retryDatabase.colRequestId + " = ?",
                            arrayOf(requestId)
                        )
                        writableDatabase.close()
                    }
                    // Sent with fromCache true and no-op callbacks; a null serviceUri becomes an
                    // empty string.
                    executeRequest(
                        cachedLog.httpMethod,
                        cachedLog.serviceUri ?: "",
                        cachedLog.body,
                        cachedLog.requestId,
                        {},
                        true,
                        {}
                    )
                }
            }
        }
    }

    fun getDatabase(): LogDatabase {
        return database.value
    }
}
