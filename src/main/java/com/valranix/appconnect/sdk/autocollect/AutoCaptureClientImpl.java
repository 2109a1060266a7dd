package com.valranix.appconnect.sdk.autocollect;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.event.AttributeBuilder;
import com.valranix.appconnect.sdk.core.event.ButtonClickAttributes;
import com.valranix.appconnect.sdk.core.event.DoubleTapAttributes;
import com.valranix.appconnect.sdk.core.event.LongPressAttributes;
import com.valranix.appconnect.sdk.core.event.SwipeAttributes;
import com.valranix.appconnect.sdk.core.event.TextChangeAttributes;
import com.valranix.appconnect.sdk.core.event.ToggleChangeAttributes;
import com.valranix.appconnect.sdk.core.event.TouchAttributes;

/**
 * Gesture events (touch, double tap, long press, swipe) are kept while gesture tracking is on;
 * component events (button click, text change, toggle) while component tracking is on.
 */
public class AutoCaptureClientImpl {
    private final AppConnectCore core;
    private final AppConnectAutoCaptureConfig config;

    public AutoCaptureClientImpl(AppConnectCore core) {
        this.core = core;
        this.config = core.getAppConnectConfig().getAutoCaptureConfig();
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

    public void collectTouchEvent(TouchAttributes attributes) {
        gesture("touch", attributes);
    }

    public void collectDoubleTapEvent(DoubleTapAttributes attributes) {
        gesture("double_tap", attributes);
    }

    public void collectLongPressEvent(LongPressAttributes attributes) {
        gesture("long_press", attributes);
    }

    public void collectSwipeEvent(SwipeAttributes attributes) {
        gesture("swipe", attributes);
    }

    public void collectButtonClickEvent(ButtonClickAttributes attributes) {
        component("button_click", attributes);
    }

    public void collectTextChangeEvent(TextChangeAttributes attributes) {
        component("text_change", attributes);
    }

    public void collectToggleChangeEvent(ToggleChangeAttributes attributes) {
        component("toggle_change", attributes);
    }
}
