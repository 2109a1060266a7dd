package io.codevo.odea.octopus.internal;

import unnamed.InfoValue;
import unnamed.LocationListener2;
import unnamed.IdValue;

/**
 * A {@link LocationListener2} that forwards a successful result, wrapped in an
 * {@link InfoValue}, to a provided {@link ValueProvider.Callback2} instance.
 */
public final class SuccessForwarder implements LocationListener2 {
    public final ValueProvider.Callback2 callback;

    public SuccessForwarder(ValueProvider.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object location) {
        // The argument must be an IdValue; any other type throws ClassCastException before
        // the callback is reached.
        callback.onSuccess(
                new InfoValue(((IdValue) location).getValue())
        );
    }
}
