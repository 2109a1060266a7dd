package unnamed;

import com.android.volley.Response;

import org.json.JSONObject;

/** The call-record requests' name for JsonPayloadRequest. */
public class JsonBodyRequest extends JsonPayloadRequest {

    public JsonBodyRequest(int method, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
