/*
 * Turns a change notification into an enabled result: onChanged casts the new value to
 * ServiceCall.ServiceType and has the dispatcher dispatch it with true and the dispatcher's
 * pendingData, read at notification time.
 */
package com.valrevia.enverify.service;

import unnamed.ChangeObserver;

public final class ServiceTypeEnabledObserver implements ChangeObserver {
    public final ServiceResultDispatcher dispatcher;

    public ServiceTypeEnabledObserver(ServiceResultDispatcher serviceResultDispatcher) {
        this.dispatcher = serviceResultDispatcher;
    }

    @Override // unnamed.ChangeObserver
    public final void onChanged(Object obj) {
        ServiceResultDispatcher serviceResultDispatcher = this.dispatcher;
        // A value of any other type throws ClassCastException.
        serviceResultDispatcher.dispatchResult(true, (ServiceCall.ServiceType) obj, serviceResultDispatcher.pendingData);
    }
}
