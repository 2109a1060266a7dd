/*
 * Forwards a FailureListener failure, unchanged, to onFailure of the wrapped ValueProvider
 * callback seen as a ResultReporter.
 */
package io.codevo.odea.octopus.internal;

import unnamed.FailureListener;

public final class ExceptionListener implements FailureListener {

    public final ValueProvider.Callback callback;

    public ExceptionListener(ValueProvider.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        ((ResultReporter)callback).onFailure(e);
    }

}
