/*
 * Adapts the SDK's Logger callbacks to Android logging. log discards its input, logMessage
 * forwards only VERBOSE, WARN and ASSERT severities under the given tag, and errors are logged
 * under the "Seal" tag.
 */
package com.dratelix.odeabank.seal

import android.util.Log

import unnamed.Logger

internal class SealLogger : Logger {
    override fun log(e: String) {
    }

    override fun logMessage(severity: Int, levelTag: String, message: String) {
        when (severity) {
            Log.VERBOSE -> Log.v(levelTag, message)
            Log.WARN -> Log.w(levelTag, message)
            Log.ASSERT -> Log.wtf(levelTag, message)
        }
    }

    override fun logError(throwable: Throwable?) {
        Log.e("Seal", throwable?.message, throwable)
    }
}
