package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.facebook.react.bridge.ReactContext;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Routes java.net cookie handling to the WebView CookieManager store, so both read and write the
 * same cookies.
 */
public final class ReactCookieHandler extends CookieHandler {
    public final ReactContext reactContext;

    public final FlushHandler flushHandler = new FlushHandler();

    public CookieManager cookieManager;

    /**
     * If getInstance throws, null is returned and the field stays null, so the next call tries
     * again.
     */
    public final CookieManager getCookieManager() {
        if (cookieManager == null) {
            try {
                cookieManager = CookieManager.getInstance();
            } catch (Exception e) {
                return null;
            }
        }

        return cookieManager;
    }

    @Override
    public final Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        CookieManager cookieManager = getCookieManager();
        if (cookieManager == null) {
            return Collections.emptyMap();
        }
        String cookies = cookieManager.getCookie(uri.toString());
        if (TextUtils.isEmpty(cookies)) {
            return Collections.emptyMap();
        }
        // All cookies for the URI go out as a single Cookie header. With none, the map is empty.
        return Collections.singletonMap("Cookie", Collections.singletonList(cookies));
    }

    @Override
    public final void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        String uriString = uri.toString();
        for (Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
            String key = entry.getKey();
            // Header names are matched case-insensitively. Both Set-Cookie and Set-Cookie2 values
            // are stored.
            if (key != null && (key.equalsIgnoreCase("Set-cookie") || key.equalsIgnoreCase("Set-cookie2"))) {
                List<String> cookies = entry.getValue();
                CookieManager cookieManager = getCookieManager();
                if (cookieManager == null) {
                    continue;
                }
                for (String cookie : cookies) {
                    // Fetched again for each cookie, so a manager that becomes unavailable is
                    // skipped per cookie.
                    CookieManager cookieManager1 = getCookieManager();
                    if (cookieManager1 != null) {
                        cookieManager1.setCookie(uriString, cookie, null);
                    }

                }
                // Persists after every matching header, not once per response.
                cookieManager.flush();
            }
        }
    }

    public final class FlushHandler {
        /**
         * Runs on the main looper. Only message 1 is handled; anything else returns false.
         */
        public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    // Queued copies of message 1 are dropped, so a burst of requests leads to a
                    // single persist task.
                    handler.removeMessages(1);
                    final PersistCookiesCallback callback = new PersistCookiesCallback(
                            FlushHandler.this
                    );
                    new PersistCookiesTask(reactContext, callback).execute();

                    return true;
                }

                return false;
            }
        });

    }

    public ReactCookieHandler(ReactContext reactContext) {
        this.reactContext = reactContext;
    }
}
