package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The Evam SDK's cached-log database: requests that could not be sent, kept until they are sent
 * again (ServiceClient.syncCachedLogs) or have been tried maxRetryCount times.
 */
class LogDatabase(context: Context) : SQLiteOpenHelper(context, "evam_logs.db", null, 1) {
    val tableName = "cached_logs"
    val colRequestId = "request_id"
    val colHttpMethod = "http_method"
    val colServiceUri = "service_uri"
    val colBody = "body"
    val colIsSent = "is_sent"
    val colIsCached = "is_cached"
    val colRetryCount = "retry_count"
    val maxRetryCount = 5

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $tableName ($colRequestId TEXT, $colHttpMethod TEXT, $colServiceUri TEXT, $colBody TEXT, " +
                "$colIsSent INTEGER DEFAULT 0, $colIsCached INTEGER DEFAULT 1, $colRetryCount INTEGER DEFAULT 0)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Rows still to be sent: unsent, cached and under the retry limit. */
    fun pendingCount(): Int? {
        val db = readableDatabase
        val count = DatabaseUtils.queryNumEntries(
            db, tableName, "$colIsSent = 0 AND $colIsCached = 1 AND $colRetryCount < ?", arrayOf(maxRetryCount.toString())
        )
        db.close()
        return count.toInt()
    }

    fun insert(log: CachedLog) {
        val values = ContentValues()
        values.put(colRequestId, log.requestId)
        values.put(colHttpMethod, log.httpMethod)
        values.put(colServiceUri, log.serviceUri)
        values.put(colBody, log.body)
        values.put(colIsCached, log.isCached)
        values.put(colRetryCount, log.retryCount)
        val db = writableDatabase
        db.insert(tableName, null, values)
        db.close()
    }

    fun markSent(requestId: String) {
        val values = ContentValues()
        values.put(colIsSent, 1)
        val db = writableDatabase
        db.update(tableName, values, "$colRequestId = ?", arrayOf(requestId))
        db.close()
    }
}
