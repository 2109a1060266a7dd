/*
 * Forwards each finished page load of a WebView to the web view tracker client of the AppConnect
 * instance registered under the stored id, which injects the hybrid script; if no instance is
 * registered, it logs an error and does nothing else.
 */
package com.valranix.appconnect.sdk.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.internal.StringBuilderFactory;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.logging.ConnectTaggedLog;

/**
 * {@link WebViewClient} to capture {@link WebViewClient#onPageFinished(WebView, String)} callback
 * so we can inject JavaScript <code>appconnect-websdk-hybrid.js</code> after the page is loaded.
 */
public class AppConnectHybridWebViewClient extends WebViewClient {
    /**
     * Identifier of the AppConnect instance
     */
    private final String instanceId;

    public AppConnectHybridWebViewClient(final String instanceId) {
        this.instanceId = instanceId;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        super.onPageFinished(view, url);

        // Looked up on every page load rather than in the constructor, so whatever instance the
        // registry holds for the id at that moment is used.
        final AppConnect appConnectInstance = AppConnectInstanceRegistry.getRegistry().get(instanceId);
        if (appConnectInstance != null) {
            appConnectInstance.getWebViewTrackerClient().onPageFinished(view, url);
        } else {
            // Built only when the lookup misses, and uses the shared common log because no
            // instance logger is available.
            ConnectTaggedLog taggedLog = new ConnectTaggedLog(ConnectCommonLog.getInstance(), "HybridWebViewClient");
            taggedLog.error(StringBuilderFactory.newBuilder("Could not find AppConnect instance for the given instanceId: ").append(instanceId).toString());
        }
    }
}
