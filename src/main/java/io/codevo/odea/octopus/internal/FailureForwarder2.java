package io.codevo.odea.octopus.internal;

import unnamed.FailureListener;

/**
 * A {@link FailureListener} that forwards exceptions to a provided
 * {@link ValueProvider.Callback2} instance.
 */
public final class FailureForwarder2 implements FailureListener {
    public final ValueProvider.Callback2 callback;

    public FailureForwarder2(ValueProvider.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        // The exception is passed through unchanged, with no wrapping or logging.
        callback.onFailure(e);
    }
}
