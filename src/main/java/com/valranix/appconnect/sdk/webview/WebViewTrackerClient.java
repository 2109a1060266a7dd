package com.valranix.appconnect.sdk.webview;

import android.webkit.WebView;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;

/**
 * Joins a web view's pages to the SDK: the page gets the SDK's bridge and, once loaded, the web
 * SDK in hybrid mode, whose events come back through the bridge.
 */
public interface WebViewTrackerClient {
    void addJavascriptInterface(WebView webView);

    void onPageFinished(WebView webView, String url);

    void removeJavascriptInterface(WebView webView);

    void setWebViewClient(WebView webView);

    static WebViewTrackerClient create(AppConnectCore core, String apiKey, String webSiteId) {
        return new DefaultWebViewTrackerClient(core, apiKey, webSiteId,
                AppConnectJsonConverter.getInstance(), core.getLogger());
    }
}
