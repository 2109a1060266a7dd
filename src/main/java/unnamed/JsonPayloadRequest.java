package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/** A Volley request that sends a JSON object and reads a JSON object back (Volley's JsonObjectRequest). */
public class JsonPayloadRequest extends JsonObjectRequest {

    public JsonPayloadRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
