package com.valranix.retrofit2

import retrofit2.Call

/**
 * The throwable is ignored. Every call, null included, cancels the wrapped call.
 */
internal class ContinuationCancellerAlt(private val cancellable: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(t: Throwable?) {
        cancellable.cancel()
    }
}
