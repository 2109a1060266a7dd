package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A JSON object that also takes lists. */
public class JsonPayload extends JSONObject {
    /** Puts the list as a JSON array; a null list or key puts nothing. */
    public JsonPayload putList(String name, List<?> values) {
        if (name != null && values != null) {
            try {
                put(name, new JSONArray(values));
            } catch (JSONException ignored) {
            }
        }
        return this;
    }
}
