package com.valranix.appconnect.sdk.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.dataroid.reactnative.DataroidSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import analytics.collector.CollectorServer;

/** A hybrid page gets the web SDK once loaded, and the events it hands over reach the collector. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HybridWebViewTest {

    @Test
    public void aLoadedPageGetsTheWebSdkAndItsEventsAreCollectedWithTheAppsOwn() throws Exception {
        CollectorServer collector = CollectorServer.start("dataroid-api.example", 0);
        collector.trustInThisJvm();
        Application app = RuntimeEnvironment.getApplication();
        DataroidSdk.init(app, "KEY", "https://dataroid-api.example:" + collector.port(), "tr");
        List<AppConnect> started = new ArrayList<>(AppConnectInstanceRegistry.getRegistry().getAll());
        WebViewTrackerClient tracker = started.get(started.size() - 1).getWebViewTrackerClient();

        WebView webView = new WebView(app);
        tracker.addJavascriptInterface(webView);
        tracker.setWebViewClient(webView);
        ShadowWebView page = shadowOf(webView);
        page.getWebViewClient().onPageFinished(webView, "https://bank.example/loans");

        String injected = page.getLastLoadedUrl();
        assertTrue(injected, injected.startsWith("javascript:(function(m, c, g, connect)"));
        assertTrue(injected, injected.contains("window.apc.init('KEY','" + app.getPackageName() + "','3.13.7','appconnect-sdk',"));
        assertTrue(injected, injected.contains("'HYBRID')"));

        Object bridge = page.getJavascriptInterface("android");
        bridge.getClass().getMethod("collectEvent", String.class).invoke(bridge,
                "{\"name\":\"loanFormStep\",\"attributes\":{\"step\":\"hybrid-2\"}}");
        // A page event without a name is dropped.
        bridge.getClass().getMethod("collectEvent", String.class).invoke(bridge, "{\"attributes\":{\"step\":\"nameless\"}}");

        Map<String, Object> event = null;
        long end = System.currentTimeMillis() + 20000;
        while (event == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            for (CollectorServer.Batch batch : collector.batches()) {
                for (Map<String, Object> sent : batch.events()) {
                    assertTrue(!((Map<?, ?>) sent.get("attributes")).containsValue("nameless"));
                    if ("hybrid".equals(sent.get("type"))) {
                        event = sent;
                    }
                }
            }
            Thread.sleep(50);
        }
        if (event == null) {
            fail("the page's event did not reach the collector");
        }
        assertEquals("loanFormStep", event.get("name"));
        assertEquals("hybrid-2", ((Map<?, ?>) event.get("attributes")).get("step"));

        tracker.removeJavascriptInterface(webView);
        assertNull(page.getJavascriptInterface("android"));
    }
}
