package unnamed;

import com.google.android.gms.tasks.OnCanceledListener;

public final class ReleaseTask implements Runnable {
    public final CanceledListenerHolder owner;

    @Override
    public void run() {
        // The listener is read and called under the owner's lock, so it cannot change during the
        // callback.
        synchronized (this.owner.lock) {
            OnCanceledListener listener = this.owner.listener;
            if (listener != null) {
                listener.onCanceled();
            }

        }
    }

    public ReleaseTask(CanceledListenerHolder owner) {
        this.owner = owner;
    }
}
