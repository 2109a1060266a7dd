package com.valranix.appconnect.sdk;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentURLConnection;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentedApmListener;
import com.valranix.appconnect.sdk.autocollect.AutoCaptureClient;
import com.valranix.appconnect.sdk.autocollect.component.ViewProxy;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * The analytics SDK's hooks at the call sites it instruments in the app's code. Each one does the
 * platform call it stands for, and hands what it sees to the auto-capture client of the SDK
 * instance started last: an HTTPS connection is opened instrumented for APM, touches and clicks
 * are collected. The caller itself dispatches the touch.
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

    private static AutoCaptureClient client() {
        List<AppConnect> started = new java.util.ArrayList<>(AppConnectInstanceRegistry.getRegistry().getAll());
        return started.isEmpty() ? null : started.get(started.size() - 1).getAutoCaptureClient();
    }

    public static URLConnection openConnection(URL url) throws IOException {
        URLConnection connection = url.openConnection();
        AutoCaptureClient client = client();
        if (client == null || !(connection instanceof HttpsURLConnection)) {
            return connection;
        }
        InstrumentedApmListener listener = client.instrumentUrlConnections(url);
        return listener == null ? connection : new InstrumentURLConnection((HttpsURLConnection) connection, listener);
    }

    public static void dispatchTouchEvent(Activity activity, MotionEvent event) {
        AutoCaptureClient client = client();
        if (client != null) {
            client.decorateDispatchTouchEvents(activity, event);
        }
    }

    public static void collectButtonClickEvent(View view) {
        AutoCaptureClient client = client();
        if (client != null) {
            client.collectButtonClickEvent(new ViewProxy(view));
        }
    }
}
