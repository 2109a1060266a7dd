/*
 * On each event, calls a() and reads the Boolean d while holding the owner's lock, falling back to
 * this$0.a.g() when d is null; only a true result leads to this$0.k(), which runs after the lock
 * is released.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenRefreshListener implements EventCallback {
	public final FirebaseMessaging.a_2 owner;

	public TokenRefreshListener(FirebaseMessaging.a_2 autoInit) {
		this.owner = autoInit;
	}

	@Override
	public final void handleAutoInit(DispatchedEvent event) {
		FirebaseMessaging.a_2 autoInit = this.owner;
		boolean enabled;
		synchronized (autoInit) {
			autoInit.a();
			Boolean enabledFlag = autoInit.d;
			enabled = enabledFlag != null ? enabledFlag.booleanValue() : autoInit.this$0.a.g();
		}
		if(enabled) {
			com.google.firebase.messaging.b store = FirebaseMessaging.o;
			autoInit.this$0.k();
		}
	}
}
