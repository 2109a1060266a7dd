/*
 * Adapts a CallbackToFutureAdapter completer to the Completer interface of
 * GeofenceTransitionJobService, so calling complete finishes the wrapped worker future with a
 * success result.
 */
package com.valranix.appconnect.sdk.location;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

final class CompleterAdapter implements GeofenceTransitionJobService.Completer {

    final CallbackToFutureAdapter.Completer completer;

    public CompleterAdapter(CallbackToFutureAdapter.Completer completer) {
        super();
        this.completer = completer;
    }

    @Override
    public final void complete() {
        completer.set(ListenableWorker.Result.success());
    }
}
