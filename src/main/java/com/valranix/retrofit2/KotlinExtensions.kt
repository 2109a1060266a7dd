/*
 * Provides a suspend helper that throws the given exception only after the coroutine has suspended
 * and been resumed through Dispatchers.Default, instead of throwing directly in the caller's
 * frame.
 */
package com.valranix.retrofit2

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers

// Suspends, then rethrows the exception from a dispatched continuation.
suspend fun suspendAndThrow(exception: Exception) {
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable { continuation.intercepted().resumeWithException(exception) })
        COROUTINE_SUSPENDED
    }
}
