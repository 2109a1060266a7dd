package unnamed;

import org.json.JSONException;

/** A server response model that fills itself from the response's JSON text. */
public interface JsonParsable {
    void parse(String response) throws JSONException;
}
