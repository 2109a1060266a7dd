package com.valranix.retrofit2

import unnamed.Cancellable

/**
 * The throwable is ignored. Every call, null included, cancels the wrapped Cancellable.
 */
internal class ContinuationCanceller(private val cancellable: Cancellable) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        cancellable.cancel()
    }
}
