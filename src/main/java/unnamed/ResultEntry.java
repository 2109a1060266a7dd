package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** One finding of a check: its title, a description (or null) and the value found. */
public class ResultEntry<T> {
    public final String title;
    public final String description;
    public final T value;

    public ResultEntry(String title, String description, T value) {
        this.title = title;
        this.description = description;
        this.value = value;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.putOpt("description", description);
            json.putOpt("value", value instanceof ResultBase ? ((ResultBase) value).toJson() : value);
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public String toString() {
        return title + "=" + value;
    }
}
