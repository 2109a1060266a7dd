/*
 * Runs one of two deferred jobs, chosen by mode. For mode 0 it switches a capture request handler
 * between active and inactive. For any other mode it refreshes a Firebase installation entry. The
 * target and flag are fixed at construction, so each instance does one job each time it is run.
 * The installation path reads the stored entry under a global monitor and a process lock,
 * registers or refreshes it outside that lock, and then reports the outcome to the installations
 * instance.
 */
package unnamed;

import androidx.camera.core.CameraControl;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallation;

import java.io.IOException;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the job: 0 for the capture handler, any other value for installations. The target
     * must be of the type that branch casts to.
     */
    public final int mode;
    public final Object target;
    /**
     * For mode 0 this is the wanted active state; otherwise it forces a refresh even when the
     * stored token has not expired.
     */
    public final boolean enabled;

    public BackgroundTask(int i, Object obj, boolean z) {
        this.mode = i;
        this.target = obj;
        this.enabled = z;
    }

    public final void run() {
        switch (this.mode) {
            case 0:
                CaptureRequestHandler captureRequestHandler = (CaptureRequestHandler) this.target;
                // Nothing happens when the state already matches, so posting the same flag twice
                // is a no-op.
                if (captureRequestHandler.active != this.enabled) {
                    captureRequestHandler.active = this.enabled;
                    if (this.enabled) {
                        // An update deferred while inactive is sent once on reactivation, then the
                        // pending flag is cleared so it is not sent again.
                        if (captureRequestHandler.pendingUpdate) {
                            CaptureCallbacks captureCallbacks = captureRequestHandler.callbacks;
                            captureCallbacks.getClass();
                            captureCallbacks.executor.execute(new CallbacksTask(captureCallbacks, 0));
                            captureRequestHandler.pendingUpdate = false;
                        }
                    } else {
                        // Going inactive resets the handler and fails any outstanding completer
                        // with a cancellation, then drops it so it cannot be completed a second
                        // time.
                        captureRequestHandler.reset();
                        if (captureRequestHandler.completer != null) {
                            captureRequestHandler.completer.setException(new CameraControl.OperationCanceledException("The camera control has became inactive."));
                            captureRequestHandler.completer = null;
                            return;
                        }
                    }
                }
                return;
            default:
                FirebaseInstallations installations = (FirebaseInstallations) this.target;
                boolean z = this.enabled;
                Object obj = FirebaseInstallations.m;
                installations.getClass();
                com.google.firebase.installations.local.a_2 entry = null;
                // The read happens under the shared monitor and a process lock so no other writer
                // changes the entry mid-read; the lock, when acquired, is released in finally even
                // if the read throws.
                synchronized (FirebaseInstallations.m) {
                    AppHandle app = installations.a_5;
                    app.ensureValid();
                    ProcessLock lock = ProcessLock.acquire(app.context);
                    try {
                        entry = installations.c.c();
                    } finally {
                        if (lock != null) {
                            lock.release();
                        }
                    }
                }
                PersistedInstallation.RegistrationStatus errorStatus;
                com.google.firebase.installations.local.a_2 updated;
                try {
                    PersistedInstallation.RegistrationStatus currentStatus = entry.f();
                    errorStatus = PersistedInstallation.RegistrationStatus.REGISTER_ERROR;
                    // Entries in REGISTER_ERROR or UNREGISTERED state go to h; others go to d only
                    // when forced or when d's check says the token needs it.
                    if (currentStatus != errorStatus && entry.f() != PersistedInstallation.RegistrationStatus.UNREGISTERED) {
                        // Only refresh when forced or when the stored token has expired
                        if (!z && !installations.d.a(entry)) {
                            return;
                        }
                        updated = installations.d(entry);
                    } else {
                        updated = installations.h(entry);
                    }
                } catch (FirebaseInstallationsException e) {
                    installations.i(e);
                    return;
                }
                installations.e(updated);
                installations.l(entry, updated);
                // Only a REGISTERED result passes its field b on to k.
                if (updated.f() == PersistedInstallation.RegistrationStatus.REGISTERED) {
                    installations.k(updated.b);
                }
                // A register error is reported as a bad configuration, NOT_GENERATED or
                // ATTEMPT_MIGRATION as an IOException asking for a retry, and any other status
                // goes to j.
                if (updated.f() == errorStatus) {
                    installations.i(new FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG));
                } else if (updated.c == PersistedInstallation.RegistrationStatus.NOT_GENERATED || updated.c == PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION) {
                    installations.i(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                } else {
                    installations.j(updated);
                }
                return;
        }
    }
}
