package com.valranix.appconnect.sdk.autocollect;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.views.view.ReactViewManager;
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

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

import java.net.URL;

import okhttp3.Call;

/** An auto-capture client that hands every hook to the client it was made with. */
public abstract class AutoCaptureClientBase implements AutoCaptureClient {
    private final AutoCaptureClient impl;

    protected AutoCaptureClientBase(@NonNull AutoCaptureClient impl) {
        this.impl = impl;
    }

    @Override
    public void decorateCreateView(@NonNull ViewProxy viewProxy) {
        impl.decorateCreateView(viewProxy);
    }

    @Override
    public void decorateFindViewById(@NonNull ViewProxy viewProxy, int id) {
        impl.decorateFindViewById(viewProxy, id);
    }

    @Override
    public void decorateFindViewWithTag(@NonNull ViewProxy viewProxy, @Nullable Object tag) {
        impl.decorateFindViewWithTag(viewProxy, tag);
    }

    @Override
    public void decorateGetTag(@NonNull ViewProxy viewProxy) {
        impl.decorateGetTag(viewProxy);
    }

    @Override
    public void decorateFragmentOnViewCreated(@NonNull Fragment fragment,@NonNull View view) {
        impl.decorateFragmentOnViewCreated(fragment, view);
    }

    @Override
    public void decorateDispatchTouchEvents(@NonNull Activity activity, MotionEvent ev) {
        impl.decorateDispatchTouchEvents(activity, ev);
    }

    @Override
    public void collectOnCheckedChangeEvents(@NonNull ViewProxy viewProxy, int checkedId) {
        impl.collectOnCheckedChangeEvents(viewProxy, checkedId);
    }

    @Override
    public void collectOnCheckedChangeEvents(@NonNull ViewProxy viewProxy, boolean isChecked) {
        impl.collectOnCheckedChangeEvents(viewProxy, isChecked);
    }

    @Override
    public void collectButtonClickEvent(@NonNull ViewProxy viewProxy) {
        impl.collectButtonClickEvent(viewProxy);
    }

    @Override
    public void collectButtonClickEvent(@NonNull ButtonClickAttributes buttonClickAttributes) {
        impl.collectButtonClickEvent(buttonClickAttributes);
    }

    @Override
    public void collectTouchEvent(@NonNull TouchAttributes touchAttributes) {
        impl.collectTouchEvent(touchAttributes);
    }

    @Override
    public void collectDoubleTapEvent(@NonNull DoubleTapAttributes doubleTapAttributes) {
        impl.collectDoubleTapEvent(doubleTapAttributes);
    }

    @Override
    public void collectLongPressEvent(@NonNull LongPressAttributes longPressAttributes) {
        impl.collectLongPressEvent(longPressAttributes);
    }

    @Override
    public void collectSwipeEvent(@NonNull SwipeAttributes swipeAttributes) {
        impl.collectSwipeEvent(swipeAttributes);
    }

    @Override
    public void collectTextChangeEvent(@NonNull TextChangeAttributes textChangeAttributes) {
        impl.collectTextChangeEvent(textChangeAttributes);
    }

    @Override
    public void collectToggleChangeEvent(@NonNull ToggleChangeAttributes toggleChangeAttributes) {
        impl.collectToggleChangeEvent(toggleChangeAttributes);
    }

    @Override
    public void collectRadioButtonSelectedEvent(@NonNull RadioButtonSelectAttributes radioButtonSelectAttributes) {
        impl.collectRadioButtonSelectedEvent(radioButtonSelectAttributes);
    }

    @Override
    public void markAsSensitive(@NonNull View view) {
        impl.markAsSensitive(view);
    }

    @Override
    public void decorateReceiveCommand(@NonNull ReactViewManager reactViewManager, @NonNull ReactViewGroup reactView, @NonNull String commandId, @Nullable ReadableArray args) {
        impl.decorateReceiveCommand(reactViewManager, reactView, commandId, args);
    }

    @Override
    public void instrumentOkHttpEnqueue(@NonNull Call call, @NonNull ListenableOkHttpCallback listenableOkHttpCallback) {
        impl.instrumentOkHttpEnqueue(call, listenableOkHttpCallback);
    }

    @Override
    public ApmEventResolver instrumentOkHttpExecute(@NonNull Call call) {
        return impl.instrumentOkHttpExecute(call);
    }

    @Override
    public InstrumentedApmListener instrumentUrlConnections(URL url) {
        return impl.instrumentUrlConnections(url);
    }

    @Override
    public ApmEventResolver instrumentApacheExecute(@NonNull DefaultHttpClient client, @NonNull HttpUriRequest req) {
        return impl.instrumentApacheExecute(client, req);
    }
}
