package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The SIM check's result: whether it passed, whether the SIM changed, and what was compared. */
public final class SimResult extends JsonResultBase {
    public final boolean changed;
    public final SimDetails<String> details;

    public SimResult(boolean success, boolean changed, SimDetails<String> details) {
        super(success);
        this.changed = changed;
        this.details = details;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("changed", changed);
            if (details != null) {
                json.put("details", details.label);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return (success ? "passed" : "failed") + (changed ? " changed" : "") + (details == null ? "" : " " + details.label);
    }
}
