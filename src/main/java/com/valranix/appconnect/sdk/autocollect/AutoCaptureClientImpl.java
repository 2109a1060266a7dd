package com.valranix.appconnect.sdk.autocollect;

import android.app.Activity;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.views.view.ReactViewGroup;
import com.facebook.react.views.view.ReactViewManager;
import com.valranix.appconnect.sdk.AppConnectIdContainer;
import com.valranix.appconnect.sdk.apm.APMClient;
import com.valranix.appconnect.sdk.apm.instrument.ApmEventResolver;
import com.valranix.appconnect.sdk.apm.instrument.okhttp.EventCollectorOkHttpCallback;
import com.valranix.appconnect.sdk.apm.instrument.okhttp.ListenableOkHttpCallback;
import com.valranix.appconnect.sdk.apm.instrument.urlconnection.InstrumentedApmListener;
import com.valranix.appconnect.sdk.autocollect.component.ViewProxy;
import com.valranix.appconnect.sdk.autocollect.gesture.TouchPoint;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.event.AttributeBuilder;
import com.valranix.appconnect.sdk.core.event.ButtonClickAttributes;
import com.valranix.appconnect.sdk.core.event.ComponentAttributes;
import com.valranix.appconnect.sdk.core.event.DoubleTapAttributes;
import com.valranix.appconnect.sdk.core.event.LongPressAttributes;
import com.valranix.appconnect.sdk.core.event.RadioButtonSelectAttributes;
import com.valranix.appconnect.sdk.core.event.SwipeAttributes;
import com.valranix.appconnect.sdk.core.event.TextChangeAttributes;
import com.valranix.appconnect.sdk.core.event.ToggleChangeAttributes;
import com.valranix.appconnect.sdk.core.event.TouchAttributes;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;
import com.valranix.appconnect.sdk.util.logging.Logger;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

import java.net.URL;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import okhttp3.Call;

/**
 * Gesture events (touch, double tap, long press, swipe) are kept while gesture tracking is on;
 * component events (button click, text change, toggle, radio button) while component tracking is
 * on; the HTTP calls of the app are instrumented for APM while APM auto-capture is on. Views are
 * read when a hook reports them (a click, a touch, a check change), so the view-decorating hooks
 * have nothing to prepare.
 */
public class AutoCaptureClientImpl implements AutoCaptureClient {
    private final AppConnectCore core;
    private final APMClient apmClient;
    private final AppConnectAutoCaptureConfig config;
    private final AppConnectIdContainer idContainer;
    private final Logger logger;
    /** The views marked sensitive, with an id or without one. */
    private final Set<View> sensitiveViews = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    public AutoCaptureClientImpl(AppConnectCore core, APMClient apmClient, RemoteConfig remoteConfig,
            AppConnectIdContainer idContainer, Logger logger) {
        this.core = core;
        this.apmClient = apmClient;
        this.config = core.getAppConnectConfig().getAutoCaptureConfig();
        this.idContainer = idContainer;
        this.logger = logger;
    }

    private void gesture(String name, AttributeBuilder<?> attributes) {
        if (config.isGestureTrackingEnabled()) {
            core.collectEvent("gesture", name, attributes.getAttributes());
        }
    }

    private void component(String name, AttributeBuilder<?> attributes) {
        if (config.isComponentTrackingEnabled()) {
            core.collectEvent("component", name, attributes.getAttributes());
        }
    }

    /** The class, id name and label of a view; no label for a view marked sensitive. */
    private <T extends ComponentAttributes<T>> T describe(T attributes, View view) {
        attributes.setClassName(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                attributes.setComponentId(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                attributes.setComponentId(String.valueOf(view.getId()));
            }
        }
        if (view.getContentDescription() != null && !isSensitive(view)) {
            attributes.setAccessibilityLabel(view.getContentDescription().toString());
        }
        return attributes;
    }

    private boolean isSensitive(View view) {
        return sensitiveViews.contains(view) || view.getId() != View.NO_ID && idContainer.contains(view.getId());
    }

    private String label(View view) {
        if (isSensitive(view)) {
            return null;
        }
        if (view instanceof TextView) {
            return String.valueOf(((TextView) view).getText());
        }
        return view.getContentDescription() == null ? null : view.getContentDescription().toString();
    }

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

    /** A touch is collected as the finger lifts, at its point on the screen. */
    @Override
    public void decorateDispatchTouchEvents(@NonNull Activity activity, MotionEvent ev) {
        if (ev == null || ev.getActionMasked() != MotionEvent.ACTION_UP) {
            return;
        }
        TouchAttributes attributes = new TouchAttributes();
        attributes.setClassName(activity.getClass().getName());
        attributes.setTouchPoint(new TouchPoint((int) ev.getRawX(), (int) ev.getRawY()));
        collectTouchEvent(attributes);
    }

    @Override
    public void collectOnCheckedChangeEvents(@NonNull ViewProxy viewProxy, int checkedId) {
        View group = viewProxy.getView();
        View checked = group.findViewById(checkedId);
        RadioButtonSelectAttributes attributes = describe(new RadioButtonSelectAttributes(), checked != null ? checked : group);
        attributes.setLabel(checked != null ? label(checked) : null);
        collectRadioButtonSelectedEvent(attributes);
    }

    @Override
    public void collectOnCheckedChangeEvents(@NonNull ViewProxy viewProxy, boolean isChecked) {
        ToggleChangeAttributes attributes = describe(new ToggleChangeAttributes(), viewProxy.getView());
        attributes.setLabel(label(viewProxy.getView()));
        attributes.setIsChecked(isChecked);
        collectToggleChangeEvent(attributes);
    }

    @Override
    public void collectButtonClickEvent(@NonNull ViewProxy viewProxy) {
        ButtonClickAttributes attributes = describe(new ButtonClickAttributes(), viewProxy.getView());
        attributes.setLabel(label(viewProxy.getView()));
        collectButtonClickEvent(attributes);
    }

    @Override
    public void collectButtonClickEvent(@NonNull ButtonClickAttributes attributes) {
        component("button_click", attributes);
    }

    @Override
    public void collectTouchEvent(@NonNull TouchAttributes attributes) {
        gesture("touch", attributes);
    }

    @Override
    public void collectDoubleTapEvent(@NonNull DoubleTapAttributes attributes) {
        gesture("double_tap", attributes);
    }

    @Override
    public void collectLongPressEvent(@NonNull LongPressAttributes attributes) {
        gesture("long_press", attributes);
    }

    @Override
    public void collectSwipeEvent(@NonNull SwipeAttributes attributes) {
        gesture("swipe", attributes);
    }

    @Override
    public void collectTextChangeEvent(@NonNull TextChangeAttributes attributes) {
        component("text_change", attributes);
    }

    @Override
    public void collectToggleChangeEvent(@NonNull ToggleChangeAttributes attributes) {
        component("toggle_change", attributes);
    }

    @Override
    public void collectRadioButtonSelectedEvent(@NonNull RadioButtonSelectAttributes attributes) {
        component("radio_button_select", attributes);
    }

    @Override
    public void markAsSensitive(@NonNull View view) {
        idContainer.add(view.getId());
        sensitiveViews.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                markAsSensitive(group.getChildAt(i));
            }
        }
    }

    /** A React view pressed by the user is a button click. */
    @Override
    public void decorateReceiveCommand(@NonNull ReactViewManager reactViewManager, @NonNull ReactViewGroup reactView,
            @NonNull String commandId, @Nullable ReadableArray args) {
        if (REACT_NATIVE_COMMAND_ID_SET_PRESSED.equals(commandId) && args != null && args.size() > 0 && args.getBoolean(0)) {
            collectButtonClickEvent(new ViewProxy(reactView));
        }
    }

    private ApmEventResolver resolver() {
        return config.isApmTrackingEnabled() ? new ApmEventResolver(apmClient, logger) : null;
    }

    @Override
    public void instrumentOkHttpEnqueue(@NonNull Call call, @NonNull ListenableOkHttpCallback listenableOkHttpCallback) {
        ApmEventResolver resolver = resolver();
        if (resolver != null) {
            listenableOkHttpCallback.addListener(new EventCollectorOkHttpCallback(resolver));
        }
    }

    @Override
    public ApmEventResolver instrumentOkHttpExecute(@NonNull Call call) {
        ApmEventResolver resolver = resolver();
        if (resolver != null) {
            resolver.onRequestStarted();
        }
        return resolver;
    }

    @Override
    public InstrumentedApmListener instrumentUrlConnections(URL url) {
        ApmEventResolver resolver = url == null ? null : resolver();
        return resolver == null ? null : new InstrumentedApmListener(resolver, new BuildInfoProviderImpl());
    }

    @Override
    public ApmEventResolver instrumentApacheExecute(@NonNull DefaultHttpClient client, @NonNull HttpUriRequest req) {
        ApmEventResolver resolver = resolver();
        if (resolver != null) {
            resolver.onRequestStarted();
        }
        return resolver;
    }
}
