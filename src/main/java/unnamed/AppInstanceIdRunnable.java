/*
 * Asks the service's IdClient for an app instance id via client.j and hands the result to
 * callback. When the preferences check passes, a non-null id is written to store.g and to the
 * preferences' g, and service.p() runs. When the check fails, both are reset to null. Every path
 * ends in resultSender.L.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzp;

public final class AppInstanceIdRunnable implements Runnable {
    public final zzp metadata;
    public final iy8 service;
    public final wm7 callback;

    public AppInstanceIdRunnable(iy8 service, zzp metadata, wm7 callback) {
        this.service = service;
        this.metadata = metadata;
        this.callback = callback;
    }

    @Override
    public final void run() {
        String id = null;
        try {
            s58 preferences = ((ServiceHolder) this.service.a).h;
            ServiceHolder.j(preferences);
            if (preferences.p().e()) {
                IdClient client = this.service.d;
                // A missing client is logged and the run returns with id still null.
                if (client == null) {
                    ServiceLogger logger = ((ServiceHolder) this.service.a).i;
                    ServiceHolder.l(logger);
                    logger.f.a("Failed to get app instance id");
                    return;
                }
                f54.j(this.metadata);
                id = client.j(this.metadata);
                // A null id is not stored, yet service.p() still runs.
                if (id != null) {
                    Store store = ((ServiceHolder) this.service.a).p;
                    ServiceHolder.k(store);
                    store.g.set(id);
                    s58 storedPreferences = ((ServiceHolder) this.service.a).h;
                    ServiceHolder.j(storedPreferences);
                    storedPreferences.g.b(id);
                }
                this.service.p();
                return;
            }
            // Consent denial clears any earlier id from both places so no old value remains.
            ServiceLogger logger = ((ServiceHolder) this.service.a).i;
            ServiceHolder.l(logger);
            logger.k.a("Analytics storage consent denied; will not get app instance id");
            Store store = ((ServiceHolder) this.service.a).p;
            ServiceHolder.k(store);
            store.g.set(null);
            s58 storedPreferences = ((ServiceHolder) this.service.a).h;
            ServiceHolder.j(storedPreferences);
            storedPreferences.g.b(null);
        } catch (RemoteException e) {
            ServiceLogger logger = ((ServiceHolder) this.service.a).i;
            ServiceHolder.l(logger);
            logger.f.b(e, "Failed to get app instance id");
        } finally {
            // The result is always delivered, also when it is null.
            t59 resultSender = ((ServiceHolder) this.service.a).l;
            ServiceHolder.j(resultSender);
            resultSender.L(id, this.callback);
        }
    }
}
