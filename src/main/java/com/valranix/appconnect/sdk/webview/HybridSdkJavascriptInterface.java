package com.valranix.appconnect.sdk.webview;

import android.webkit.JavascriptInterface;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.util.logging.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The bridge a hybrid page calls as {@code android}: each event the page's web SDK collects is
 * handed over as JSON ({@code {"name": ..., "attributes": {...}}}) and collected by the SDK.
 */
final class HybridSdkJavascriptInterface {
    private final AppConnectCore core;
    private final AppConnectJsonConverter jsonConverter;
    private final Logger logger;

    HybridSdkJavascriptInterface(AppConnectCore core, AppConnectJsonConverter jsonConverter, Logger logger) {
        this.core = core;
        this.jsonConverter = jsonConverter;
        this.logger = logger;
    }

    @JavascriptInterface
    @SuppressWarnings("unchecked")
    public void collectEvent(String eventJson) {
        Map<String, Object> event = jsonConverter.fromJson(eventJson, Map.class);
        if (event == null || !(event.get("name") instanceof String)) {
            logger.error("Hybrid event without a name dropped: " + eventJson);
            return;
        }
        Object attributes = event.get("attributes");
        core.collectEvent("hybrid", (String) event.get("name"), attributes instanceof Map
                ? new LinkedHashMap<>((Map<String, Object>) attributes) : new LinkedHashMap<>());
    }

    @JavascriptInterface
    public String getDeviceId() {
        return core.getDeviceManager().getDevice().getDeviceId();
    }
}
