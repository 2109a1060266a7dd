package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The SDK's remote config: the verified JSON that SealMfa's start parses. Each field is read from
 * the member of the same name; an absent member leaves the field at null (false for the two
 * flags).
 */
public final class RemoteConfig {
    public boolean strictMode;
    public boolean extendedChecks;
    public Boolean debugDisabled;
    public String modifier;
    public String domain;
    public String socketPath;
    public String requestPath;
    public String publicKey;
    public String endpoint;
    public String region;
    public Double sampleRate;
    public String[] tags;
    public String pushChannel;
    public String pushTopic;
    private Map<String, String> pushOptions = Collections.emptyMap();

    /** Throws JSONException when the text is not a JSON object or a member has the wrong type. */
    public void parse(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        strictMode = o.optBoolean("strictMode", false);
        extendedChecks = o.optBoolean("extendedChecks", false);
        debugDisabled = o.has("debugDisabled") ? o.getBoolean("debugDisabled") : null;
        modifier = text(o, "modifier");
        domain = text(o, "domain");
        socketPath = text(o, "socketPath");
        requestPath = text(o, "requestPath");
        publicKey = text(o, "publicKey");
        endpoint = text(o, "endpoint");
        region = text(o, "region");
        sampleRate = o.has("sampleRate") ? o.getDouble("sampleRate") : null;
        if (o.has("tags")) {
            JSONArray array = o.getJSONArray("tags");
            tags = new String[array.length()];
            for (int i = 0; i < tags.length; i++) {
                tags[i] = array.getString(i);
            }
        }
        pushChannel = text(o, "pushChannel");
        pushTopic = text(o, "pushTopic");
        if (o.has("pushOptions")) {
            JSONObject options = o.getJSONObject("pushOptions");
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = options.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, options.getString(key));
            }
            pushOptions = map;
        }
    }

    private static String text(JSONObject o, String name) throws JSONException {
        return o.has(name) && !o.isNull(name) ? o.getString(name) : null;
    }

    /** The value, or the fallback when the value is null. */
    public String orDefault(String value, String fallback) {
        return value != null ? value : fallback;
    }

    /** The push options of the config, empty when it has none. */
    public Map<String, String> pushOptions() {
        return pushOptions;
    }
}
