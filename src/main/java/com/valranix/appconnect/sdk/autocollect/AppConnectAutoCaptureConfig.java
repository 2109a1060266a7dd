package com.valranix.appconnect.sdk.autocollect;

/**
 * Which kinds of events are captured: APM of HTTP calls, UI components and gestures.
 */
public class AppConnectAutoCaptureConfig {
    private volatile boolean apmTrackingEnabled;
    private volatile boolean componentTracking;
    private volatile boolean gestureTracking;

    public void setApmTrackingEnabled(boolean enabled) {
        this.apmTrackingEnabled = enabled;
    }

    public void setComponentTracking(boolean enabled) {
        this.componentTracking = enabled;
    }

    public void setGestureTracking(boolean enabled) {
        this.gestureTracking = enabled;
    }

    public boolean isApmTrackingEnabled() {
        return apmTrackingEnabled;
    }

    public boolean isComponentTrackingEnabled() {
        return componentTracking;
    }

    public boolean isGestureTrackingEnabled() {
        return gestureTracking;
    }
}
