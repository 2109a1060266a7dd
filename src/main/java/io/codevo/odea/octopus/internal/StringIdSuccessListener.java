/*
 * Takes a success result that must be a String, wraps it in an InfoValue and passes it to the
 * wrapped callback, which must be a ValueCallback; other types make the casts throw.
 */
package io.codevo.odea.octopus.internal;

import unnamed.InfoValue;
import unnamed.LocationListener2;

public final class StringIdSuccessListener implements LocationListener2 {

    public final ValueProvider.Callback2 callback;

    public StringIdSuccessListener(ValueProvider.Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object result) {
        String uid = (String) result;
        InfoValue phoneInputDetails = new InfoValue(uid);
        ((ValueCallback) callback).onSuccess(phoneInputDetails);
    }

}
