package com.valranix.appconnect.sdk.apm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.AppConnectInternal;
import com.valranix.appconnect.sdk.apm.instrument.okhttp.ListenableOkHttpCallback;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.dataroid.reactnative.DataroidSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import analytics.collector.CollectorServer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The app's HTTP calls made through the SDK's instrumentation reach the APM collector as events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApmInstrumentationTest {

    @Test
    public void anOkHttpCallAndAUrlConnectionCallBecomeApmEventsInABatch() throws Exception {
        CollectorServer collector = CollectorServer.start("dataroid-api.example", 0);
        collector.trustInThisJvm();
        String base = "https://dataroid-api.example:" + collector.port();
        DataroidSdk.init(RuntimeEnvironment.getApplication(), "KEY", base, "tr");
        List<AppConnect> started = new ArrayList<>(AppConnectInstanceRegistry.getRegistry().getAll());
        AppConnect sdk = started.get(started.size() - 1);

        CountDownLatch answered = new CountDownLatch(1);
        Call call = new OkHttpClient().newCall(new Request.Builder().url(base + "/inbox/messages?deviceId=apm").build());
        ListenableOkHttpCallback callback = new ListenableOkHttpCallback(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                answered.countDown();
            }

            @Override
            public void onResponse(Call c, Response response) {
                response.close();
                answered.countDown();
            }
        }, new ArrayList<>());
        sdk.getAutoCaptureClient().instrumentOkHttpEnqueue(call, callback);
        call.enqueue(callback);
        assertEquals(true, answered.await(10, TimeUnit.SECONDS));

        HttpURLConnection connection = (HttpURLConnection) AppConnectInternal.openConnection(new URL(base + "/nowhere"));
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("abc".getBytes());
        }
        assertEquals(404, connection.getResponseCode());
        try (InputStream error = connection.getErrorStream()) {
            error.readAllBytes();
        }

        Map<String, Object> get = apmEvent(collector, "/inbox/messages");
        assertEquals("GET", get.get("method"));
        assertEquals(200.0, ((Number) get.get("statusCode")).doubleValue(), 0);
        assertEquals(true, get.get("success"));
        Map<String, Object> post = apmEvent(collector, "/nowhere");
        assertEquals("POST", post.get("method"));
        assertEquals(404.0, ((Number) post.get("statusCode")).doubleValue(), 0);
        assertEquals(false, post.get("success"));
        assertEquals(3.0, ((Number) post.get("requestPayloadSize")).doubleValue(), 0);
        assertEquals(17.0, ((Number) post.get("responsePayloadSize")).doubleValue(), 0);
        collector.stop();
    }

    /** Waits for the APM batch holding the HTTP call event of this path. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> apmEvent(CollectorServer collector, String path) throws Exception {
        for (int i = 0; i < 400; i++) {
            for (CollectorServer.Batch batch : collector.batches()) {
                for (Map<String, Object> event : batch.events()) {
                    Map<String, Object> attributes = (Map<String, Object>) event.get("attributes");
                    if (batch.kind.equals("apm") && event.get("name").equals("http_call")
                            && new java.net.URL(String.valueOf(attributes.get("url"))).getPath().equals(path)) {
                        return attributes;
                    }
                }
            }
            Thread.sleep(50);
        }
        fail("no APM event for " + path);
        return null;
    }
}
