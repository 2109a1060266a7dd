package unnamed;

import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A check result with the findings (none when the device passed). */
public class ResultSnapshot<T> extends JsonResultBase {
    public final List<ResultEntry<T>> entries;

    @SuppressWarnings("unchecked")
    public ResultSnapshot(boolean success, List entries) {
        super(success);
        this.entries = entries == null ? Collections.<ResultEntry<T>>emptyList() : (List<ResultEntry<T>>) entries;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        JSONArray array = new JSONArray();
        for (ResultEntry<T> entry : entries) {
            array.put(entry.toJson());
        }
        try {
            json.put("entries", array);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return (success ? "passed" : "failed") + entries;
    }
}
