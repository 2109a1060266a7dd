package com.valranix.appconnect.sdk;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

/**
 * The analytics SDK's hooks at the call sites it instruments in the app's code. Each one does the
 * platform call it stands for. The touch and click hooks record nothing: no SDK instance is
 * reachable from here, and the caller itself dispatches the touch.
 */
public final class AppConnectInternal {

    private AppConnectInternal() {
    }

    public static View findViewById(View view, int id) {
        return view.findViewById(id);
    }

    public static Object getTag(View view) {
        return view.getTag();
    }

    public static URLConnection openConnection(URL url) throws IOException {
        return url.openConnection();
    }

    public static void dispatchTouchEvent(Activity activity, MotionEvent event) {
    }

    public static void collectButtonClickEvent(View view) {
    }
}
