package unnamed;

import android.webkit.CookieManager;
import com.facebook.react.bridge.GuardedAsyncTask;
import com.facebook.react.bridge.ReactContext;

/** Writes the web view cookies to storage in the background. */
public final class PersistCookiesTask extends GuardedAsyncTask<Void, Void> {
    public final PersistCookiesCallback callback;

    public PersistCookiesTask(ReactContext reactContext, PersistCookiesCallback callback) {
        super(reactContext);
        this.callback = callback;
    }

    @Override
    protected void doInBackgroundGuarded(Void... params) {
        CookieManager.getInstance().flush();
    }
}
