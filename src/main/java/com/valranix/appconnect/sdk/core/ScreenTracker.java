package com.valranix.appconnect.sdk.core;

import android.app.Activity;

import com.valranix.appconnect.sdk.core.event.ScreenTrackingAttributes;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Screen view events: a start, and a stop that carries how long the screen was shown.
 */
public class ScreenTracker {
    private final AppConnectCore core;
    private final Map<String, Long> startTimes = new HashMap<>();

    public ScreenTracker(AppConnectCore core) {
        this.core = core;
    }

    public void viewStarted(Activity activity, String screenName) {
        viewStarted(new ScreenTrackingAttributes(screenName, activity == null ? null : activity.getClass().getName()));
        core.publishSnapshotData(activity, screenName);
    }

    public void viewStopped(Activity activity, String screenName) {
        viewStopped(new ScreenTrackingAttributes(screenName, activity == null ? null : activity.getClass().getName()));
    }

    public void viewStarted(ScreenTrackingAttributes attributes) {
        synchronized (startTimes) {
            startTimes.put(attributes.getScreenName(), System.currentTimeMillis());
        }
        core.collectEvent("screen", "view_start", screenAttributes(attributes));
    }

    /**
     * A stop without a start of the same screen name is sent without a duration.
     */
    public void viewStopped(ScreenTrackingAttributes attributes) {
        Map<String, Object> map = screenAttributes(attributes);
        Long start;
        synchronized (startTimes) {
            start = startTimes.remove(attributes.getScreenName());
        }
        if (start != null) {
            map.put("duration", System.currentTimeMillis() - start);
        }
        core.collectEvent("screen", "view_stop", map);
    }

    private static Map<String, Object> screenAttributes(ScreenTrackingAttributes attributes) {
        Map<String, Object> map = new LinkedHashMap<>(attributes.getAttributes());
        map.put("screenName", attributes.getScreenName());
        map.put("screenClass", attributes.getScreenClass());
        return map;
    }
}
