/*
 * Turns a success result, which must be an IdResult, into an InfoValue holding its id and passes
 * it to the wrapped callback; any other result type makes the cast throw ClassCastException.
 */
package io.codevo.odea.octopus.internal;

import unnamed.IdResult;
import unnamed.InfoValue;
import unnamed.LocationListener2;

public final class IdSuccessListener implements LocationListener2 {

    public final ValueProvider.Callback2 callback;

    public IdSuccessListener(ValueProvider.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        IdResult idResponse = (IdResult) result;
        InfoValue androidId = new InfoValue(idResponse.getId());
        ((ValueCallback) callback).onSuccess(androidId);
    }
}
