package com.valranix.retrofit2

import retrofit2.Call

/**
 * The throwable is ignored. Every call, null included, cancels the wrapped call.
 */
internal class ContinuationCanceller(private val cancellable: Call<*>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        cancellable.cancel()
    }
}
