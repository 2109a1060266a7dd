package unnamed;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** An emulator check's result: its findings, and whether the strong signs matched. */
public class ProviderResult extends ResultSnapshot<Object> {
    public final boolean matched;

    public ProviderResult(boolean success, boolean matched, List entries) {
        super(success, entries);
        this.matched = matched;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        try {
            json.put("matched", matched);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
