package unnamed

import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.util.Log
import androidx.room.RoomDatabase
import com.google.android.exoplayer2.source.p
import io.codevo.odea.octopus.internal.CountArgParser
import io.codevo.odea.octopus.internal.Parser
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.jvm.internal.impl.descriptors.h_2
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlinx.coroutines.CoroutineContextKt
import kotlinx.coroutines.internal.ThreadContextKt

class DatabaseHelper : Supplier<Any>, DataSource, Traversal.Callback2, PlaybackAdapter, ValueSupplier2
{
    // Each call builds a new empty ConcurrentHashMap, so no caller shares state through this
    // supplier.
    override fun invoke(): Any = ConcurrentHashMap<Any, Any>()
    
    @Throws(IOException::class)
    override fun then(task: Task1): Any
    {
        // A successful task must hold a Bundle; any other result type fails here with a
        // ClassCastException.
        if (task.isSuccessful()) return task.getResult() as Bundle
        // Level 3 is Log.DEBUG, so this branch runs only when debug logging is enabled for the
        // "Rpc" tag.
        if (Log.isLoggable("Rpc", 3))
        {
            "Error making request: " + task.getException()
        }
        // Every unsuccessful task ends here with the same "SERVICE_NOT_AVAILABLE" message, and the
        // task's exception is kept as the cause.
        throw IOException("SERVICE_NOT_AVAILABLE", task.getException())
    }
    
    // Neighbours of a descriptor are the originals of the descriptors it overrides.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(node: Any): Iterable<Any>
    {
        DescriptorUtilsKt.a
        return ((node as h_2).d() as Iterable<h_2>).map { it.D0_2() }
    }
    
    override fun get(): Any
    {
        ConfigDefaults.values
        return com.google.android.gms.internal.measurement.u0.b.a.zza().zza()
    }
    override fun createParser(): Parser = CountArgParser()
    override fun getName() = RemoteConfigKeys.nameSetting.get() as String
    
    companion object
    {
        @JvmStatic
        fun wrapSources(vararg sources: p) = SourceGroup(sources, 2)
        
        // Copies the rows into memory when the cursor's window holds only part of the result.
        @JvmStatic
        fun queryWithCopy(db: RoomDatabase, query: SupportSQLiteQuery, z: Boolean): Cursor
        {
            // If z is false or the cursor has no window, the cursor is returned as it is.
            val c = db.query(query, null)
            if (!z || c !is AbstractWindowedCursor) return c
            // Without a window, rows equals getCount(), so no copy is made.
            var rows = c.getCount()
            val wd = c.hasWindow()
            if (wd) rows = c.getWindow().getNumRows()
            // A copy is made only when the window holds fewer rows than the whole result. For
            // example, with 5000 rows and 2000 in the window, all 5000 rows are read into memory.
            if (rows < c.getCount())
            {
                // use closes the original cursor once the copy is built, so the caller gets only
                // the copy.
                val copy = c.use { cursor ->
                    cursor.run {
                        val result = MatrixCursor(getColumnNames(), getCount())
                        while (moveToNext())
                        {
                            val rows = arrayOfNulls<Any>(getColumnCount())
                            val colCount = getColumnCount()
                            for (i in 0 until colCount)
                            {
                                // Codes 0 to 4 are Cursor.FIELD_TYPE_NULL, INTEGER, FLOAT, STRING
                                // and BLOB. Any other code throws rather than dropping a column.
                                when (getType(i))
                                {
                                    0 -> rows[i] = null
                                    1 -> rows[i] = getLong(i)
                                    2 -> rows[i] = getDouble(i)
                                    3 -> rows[i] = getString(i)
                                    4 -> rows[i] = getBlob(i)
                                    else -> throw IllegalStateException()
                                }
                            }
                            result.addRow(rows)
                        }
                        result
                    }
                }
                return copy
            }
            return c
        }
        
        @JvmField
        val encodedD = EncodedValue("pPUhF4RQ66s3ZdR3+ENGUjzUrK2HJg==", 0)
        @JvmField
        val encodedE = EncodedValue("x5Vti+cwpzdUBZ34nzIV/FCwnGW/a5rdiQ==", 0)
        @JvmField
        val encodedF = EncodedValue("2eSflflBVSlKdGrzgUPg2EnOHyHzNw==", 0)
        @JvmField
        val encodedG = EncodedValue("WVrqX3n/IOPKygQpDf2VD+9wWvB2gBAuFpdL", 0)
        @JvmField
        val encodedH = EncodedValue("LhG3Xg60feK9gUcicrfPL6ExFfEF80gWbQ==", 0)
        @JvmField
        val encodedI = EncodedValue("rqbcpI4DFhg9NinE+xKT4SWHeBCSaQ==", 0)
        @JvmField
        val encodedJ = EncodedValue("9m++ntbKdCJl/0nvpd7A1WBPNCE=", 0)
        @JvmField
        val encodedK = EncodedValue("LNzryAx5IXS/TZqVWEClpbnZZlEFAQyFYRVo4ivdaOBlKeD/4dtiMJp0VJVYQKWvtNNrUjMvPNlrF3XjM6sck0Y/3I7a8k0Dhgtn0mQmlbap+mB0OFso2UgFQKsEj03KDCPC9ZXAWyWvGW+MViargaPLeEMtHE+PfyZ6nWWGe+ZnWJfLw/MOP4Y4Ye8bU9TeuNt+cisCKbhCT2m/E4po1XYZ09qP4XgIknlHi2det7rqyHhfAD4I22kZY682i1DFGxXN9ejeGQP7fnC/dwOt2ZjObEYbUx+gbjtgjT+/aJB5OZbV47tyO6oCRIl+X6OGpvUDIxhSOYNoT3e3BqpIz1UejdXl52wh8xV0glsw7Y28z391OxwttEgoaZQepF/TTivv0Zi7Uj2PB02xJGuzuOr+a3EBBz6cZVdd7AXZZshfFOjp7tBlA4ElIe1eMIbmh9NAJiokKYxEDmbpZL5m0H0B8vvqoGU+/gh8oV9Bjo2DoUFUSTwUglsfTI53rnPCUVzEj9HWeUe6fyGVXT20tdnJX1omKyysSHY=", 0)
        @JvmField
        val encodedL = EncodedValue("NJlsyRQ8pnWnCZGLWg0=", 0)
        @JvmField
        val encodedM =
            EncodedValue("wcEjiuFk6TZSUdr1n2BA3kv2", 0)
        
        @JvmStatic
        fun dropFtsTriggers(db: SupportDatabase)
        {
            // All names are read and the cursor is closed before any DROP runs, so the schema does
            // not change while sqlite_master is still being read.
            val existingTriggers = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")
                .use { cursor ->
                    val triggers = mutableListOf<String>()
                    while (cursor.moveToNext())
                    {
                        triggers.add(cursor.getString(0))
                    }
                    triggers
                }
            for (triggerName in existingTriggers)
            {
                // Only triggers with this prefix are dropped. IF EXISTS stops a trigger that has
                // already gone from failing the loop.
                if (triggerName.startsWith("room_fts_content_sync_"))
                {
                    db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }
        
        @JvmField
        val INSTANCE_A = DatabaseHelper()
        @JvmField
        val INSTANCE_B = DatabaseHelper()
        @JvmField
        val INSTANCE_C = DatabaseHelper()
        
        @JvmStatic
        fun resumeCoroutine(k: DispatchedTask<Any?>, km: TaskContinuation<Any?>, z: Boolean): Unit
        {
            // The state is taken once. An exceptional state becomes a failure result, and any
            // other state becomes its success value.
            val o = k.takeState()
            val unwrap = k.getExceptionalResult(o)
            val defaultResumeMode =
                if (unwrap != null) Results.createFailure(unwrap) else k.getSuccessfulResult(o)
            // When z is true, the inner continuation is resumed with the thread context for
            // countOrElement in place.
            if (z)
            {
                val dispatched: DispatchedContinuation = km as DispatchedContinuation
                val e: TaskContinuation<Any?> = dispatched.continuation
                val context = e.context
                val state = ThreadContextKt.b(context, dispatched.countOrElement)
                val p =
                    if (state != ThreadContextKt.a) CoroutineContextKt.b(e, context, state) else null
                
                try
                {
                    dispatched.continuation.resumeWith(defaultResumeMode)
                }
                finally
                {
                    // This runs even when resumeWith throws. The context is restored when p is
                    // null or p.clearThreadContext() returns true.
                    if (p == null || p.clearThreadContext())
                    {
                        ThreadContextKt.a(context, state)
                    }
                }
            }
            else
            {
                // When z is false, km is resumed directly and the thread context is not touched.
                km.resumeWith(defaultResumeMode)
            }
        }
        
    }
}
