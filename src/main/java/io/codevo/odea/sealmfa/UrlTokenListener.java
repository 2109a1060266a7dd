package io.codevo.odea.sealmfa;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.PushLog;

/** Hands new push tokens and received messages on to the Seal server's two endpoints. */
public final class UrlTokenListener implements PushManager.TokenListener {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Context context;
    public final URL tokenUrl;
    public final URL messageUrl;

    public UrlTokenListener(Context context, URL tokenUrl, URL messageUrl) {
        this.context = context;
        this.tokenUrl = tokenUrl;
        this.messageUrl = messageUrl;
    }

    @Override
    public void onToken(String value) {
        post(tokenUrl, jsonOf("token", value));
    }

    @Override
    public void onMessage(Map<String, String> data) {
        post(messageUrl, new JSONObject(data).toString());
    }

    private static String jsonOf(String name, String value) {
        try {
            return new JSONObject().put(name, value).toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void post(URL url, String body) {
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                PushLog.trace("$UTL0$ " + connection.getResponseCode());
                connection.disconnect();
            } catch (Exception e) {
                PushLog.traceError("$UTL1$", e);
            }
        });
    }
}
