/*
 * Forwards a failure to the wrapped value-provider callback, which must be a ValueCallback or the
 * cast throws.
 */
package io.codevo.odea.octopus.internal;

import unnamed.FailureListener;

public final class IdFailureListener implements FailureListener {

    public final ValueProvider.Callback2 callback;

    public IdFailureListener(ValueProvider.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        ((ValueCallback) callback).onFailure(e);
    }
}
