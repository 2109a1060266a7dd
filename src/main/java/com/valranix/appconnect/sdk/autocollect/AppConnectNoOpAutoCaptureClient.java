/*
 * Implements AutoCaptureClient with empty bodies. The decorate, collect and markAsSensitive
 * methods do nothing, and the three instrument methods that return a value return null. A caller
 * given this client gets no resolver or listener back. It must treat null as "not instrumented"
 * and leave the request or callback as it is.
 */
package com.valranix.appconnect.sdk.autocollect;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolver;
import com.valranix.appconnect.sdk.apm.instrument.okhttp.ListenableOkHttpCallback;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentedApmListener;
import com.valranix.appconnect.sdk.autocollect.component.ViewProxy;
import com.valranix.appconnect.sdk.core.event.ButtonClickAttributes;
import com.valranix.appconnect.sdk.core.event.DoubleTapAttributes;
import com.valranix.appconnect.sdk.core.event.LongPressAttributes;
import com.valranix.appconnect.sdk.core.event.RadioButtonSelectAttributes;
import com.valranix.appconnect.sdk.core.event.SwipeAttributes;
import com.valranix.appconnect.sdk.core.event.TextChangeAttributes;
import com.valranix.appconnect.sdk.core.event.ToggleChangeAttributes;
import com.valranix.appconnect.sdk.core.event.TouchAttributes;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.views.view.ReactViewManager;
import com.facebook.react.views.view.ReactViewGroup;

import java.net.URL;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

import okhttp3.Call;

public class AppConnectNoOpAutoCaptureClient implements AutoCaptureClient {

    /**
     * The view proxy is left untouched, so created views get no capture hooks.
     */
    @Override
    public void decorateCreateView(@NonNull ViewProxy viewProxy) {

    }

    @Override
    public void decorateFindViewById(@NonNull ViewProxy viewProxy, int id) {

    }

    @Override
    public void decorateFindViewWithTag(@NonNull ViewProxy viewProxy, @Nullable Object tag) {

    }

    @Override
    public void decorateGetTag(@NonNull ViewProxy viewProxy) {

    }

    @Override
    public void decorateFragmentOnViewCreated(@NonNull Fragment fragment, @NonNull View view) {

    }

    /**
     * The motion event is neither read nor consumed, and ev may be null, as the interface allows.
     */
    @Override
    public void decorateDispatchTouchEvents(@NonNull Activity activity, MotionEvent ev) {

    }

    /**
     * Both checked-change overloads, by checked id and by boolean state, drop the change.
     */
    @Override
    public void collectOnCheckedChangeEvents(@NonNull ViewProxy viewProxy, int checkedId) {

    }

    @Override
    public void collectOnCheckedChangeEvents(@NonNull ViewProxy viewProxy, boolean isChecked) {

    }

    @Override
    public void collectButtonClickEvent(@NonNull ViewProxy viewProxy) {

    }

    /**
     * Neither button click overload records anything, whether it gets a view proxy or prepared
     * attributes.
     */
    @Override
    public void collectButtonClickEvent(@NonNull ButtonClickAttributes buttonClickAttributes) {

    }

    /**
     * Touch, double tap, long press and swipe attributes are all dropped in the same way.
     */
    @Override
    public void collectTouchEvent(@NonNull TouchAttributes touchAttributes) {

    }

    @Override
    public void collectDoubleTapEvent(@NonNull DoubleTapAttributes doubleTapAttributes) {

    }

    @Override
    public void collectLongPressEvent(@NonNull LongPressAttributes longPressAttributes) {

    }

    @Override
    public void collectSwipeEvent(@NonNull SwipeAttributes swipeAttributes) {

    }

    @Override
    public void collectTextChangeEvent(@NonNull TextChangeAttributes textChangeAttributes) {

    }

    @Override
    public void collectToggleChangeEvent(@NonNull ToggleChangeAttributes toggleChangeAttributes) {

    }

    @Override
    public void collectRadioButtonSelectedEvent(@NonNull RadioButtonSelectAttributes radioButtonSelectAttributes) {

    }

    /**
     * Marking has no effect, so this client excludes no view from capture.
     */
    @Override
    public void markAsSensitive(@NonNull View view) {

    }

    /**
     * React Native commands, setPressed included, pass through without being recorded.
     */
    @Override
    public void decorateReceiveCommand(@NonNull ReactViewManager reactViewManager, @NonNull ReactViewGroup reactView, @NonNull String commandId, @Nullable ReadableArray readableArray) {

    }

    /**
     * No listener is added to the callback, so the call's result reaches only the listeners and
     * delegate it already had.
     */
    @Override
    public void instrumentOkHttpEnqueue(@NonNull Call call, @NonNull ListenableOkHttpCallback listenableOkHttpCallback) {

    }

    /**
     * Returning null means no start or finish is reported for the synchronous call.
     */
    @Override
    public ApmEventResolver instrumentOkHttpExecute(@NonNull Call call) {
        return null;
    }

    @Override
    public InstrumentedApmListener instrumentUrlConnections(URL url) {
        // Null means the connection to this URL gets no APM listener.
        return null;
    }

    @Override
    public ApmEventResolver instrumentApacheExecute(@NonNull DefaultHttpClient client, @NonNull HttpUriRequest req) {
        // Null leaves the Apache request unmeasured, as with OkHttp execute.
        return null;
    }
}
