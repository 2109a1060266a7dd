/*
 * Forwards a successful token result to the wrapped ValueProvider callback as a ResultReporter,
 * wrapping the value in InfoValue. A value that is not a String throws ClassCastException.
 */
package io.codevo.odea.octopus.internal;

import unnamed.InfoValue;
import unnamed.LocationListener2;

public final class TokenSuccessListener implements LocationListener2 {

    public final ValueProvider.Callback callback;

    public TokenSuccessListener(ValueProvider.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object value) {
        ((ResultReporter)callback).onSuccess(new InfoValue((String) value));
    }

}
