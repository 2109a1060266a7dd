package com.valranix.appconnect.sdk.webview;

import android.webkit.WebView;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.network.AppConnectJsonConverter;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.logging.Logger;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManagerProvider;

/**
 * Default implementation of {@link WebViewTrackerClient}.
 */
class DefaultWebViewTrackerClient implements WebViewTrackerClient {
    /**
     * AppConnect API Key
     */
    private final String apiKey;

    /**
     * AppConnect website id
     */
    private final String webSiteId;

    /**
     * Identifier of the AppConnect instance
     */
    private final String instanceId;

    /**
     * JavaScript interface object that interacts with JS code running on WebView
     */
    private final HybridSdkJavascriptInterface javascriptInterface;

    /**
     * Creates the default instance of {@link WebViewTrackerClient}
     *
     * @param appConnectCore The AppConnect core instance.
     * @param apiKey The AppConnect API Key.
     * @param webSiteId The AppConnect website id
     * @param appConnectJsonConverter The AppConnect JSON converter.
     * @param log The log.
     */
    public DefaultWebViewTrackerClient(final AppConnectCore appConnectCore,
                                       final String apiKey,
                                       final String webSiteId,
                                       final AppConnectJsonConverter appConnectJsonConverter,
                                       final Logger log) {
        this.apiKey = apiKey;
        // Only the id is kept; the hybrid client resolves the instance from the registry with it
        // on each page load.
        this.instanceId = appConnectCore.getAppConnectConfig().getInstanceId();
        this.webSiteId = webSiteId;
        // One interface object is shared by every WebView this client is added to.
        this.javascriptInterface = new HybridSdkJavascriptInterface(appConnectCore, appConnectJsonConverter, log);
    }

    @Override
    public void addJavascriptInterface(final WebView webView) {
        // The name must match the one removed in removeJavascriptInterface.
        webView.addJavascriptInterface(javascriptInterface, "android");
    }

    @Override
    public void onPageFinished(final WebView webView, final String url) {
        // Looked up again on every finished page and passed as the third init argument.
        final String sdkVersion = AppConnectPackageManagerProvider.getPackageManager(ConnectCommonLog.getInstance()).getAppConnectSdkVersion();
        // Appends an async script tag to the page head; init runs only in onload, once the loaded
        // script has defined window.apc.
        webView.loadUrl("javascript:" + "(" +
                "function(m, c, g, connect) { " +
                "var s = m.createElement(c);" +
                "s.type = g;" +
                "s.async = true;" +
                "s.src = connect;" +
                "m.getElementsByTagName('head')[0].appendChild(s); " +
                "s.onload = function(){" +
                "window.apc.init('" + apiKey + "','" + webSiteId + "','" + sdkVersion + "','appconnect-sdk', undefined, 'HYBRID');" +
                "}; }" +
                "(document,'script','text/javascript','https://cdn.analytics.example/sdk/web/appconnect-websdk-hybrid.js')" +
                ");");
    }

    @Override
    public void removeJavascriptInterface(final WebView webView) {
        webView.removeJavascriptInterface("android");
    }

    @Override
    public void setWebViewClient(final WebView webView) {
        // Replaces any WebViewClient already set on the view, so page-finished callbacks reach the
        // registered instance.
        webView.setWebViewClient(new AppConnectHybridWebViewClient(instanceId));
    }
}
