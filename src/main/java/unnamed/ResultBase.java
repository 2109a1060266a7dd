package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The result of one Octopus check: whether the device passed it, and its JSON for the report. */
public abstract class ResultBase {
    public final boolean success;

    public ResultBase(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("success", success);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
