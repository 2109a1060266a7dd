/*
 * Recursively checks whether a value, or anything nested inside a JSONArray or JSONObject, is a
 * byte array. Arrays are walked by index and objects by key, and the search stops at the first
 * byte[] found. A JSONException while reading any element is logged and makes the whole check
 * return false, even if later elements would contain binary.
 */
package unnamed;

import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonBinaryDetector {

    public static final Logger logger;

    static {
        logger = Logger.getLogger(JsonBinaryDetector.class.getName());
    }

    public static boolean containsBinary(Object object) {
        if (object == null) {
            return false;
        }

        if (object instanceof byte[]) {
            return true;
        }

        if (object instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) object;
            int jsonArrayLength = jsonArray.length();

            for (int i = 0; i < jsonArrayLength; i++) {
                Object currentValue = null;
                try {
                    // isNull is checked first so that JSON null entries become Java null, which
                    // counts as no binary.
                    currentValue = jsonArray.isNull(i) ? null : jsonArray.get(i);
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while retrieving data from JSONArray", e);
                    return false;
                }

                if (containsBinary(currentValue)) {
                    return true;
                }
            }
        } else if (object instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) object;
            Iterator<String> iter = jsonObject.keys();

            while (iter.hasNext()) {
                Object currentValue = null;
                String currentKey = iter.next();
                try {
                    currentValue = jsonObject.get(currentKey);
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while retrieving data from JSONObject", e);
                    return false;
                }
                if (containsBinary(currentValue)) {
                    return true;
                }
            }
        }

        // Scalars such as strings and numbers, and containers with no byte array inside, fall
        // through to false.
        return false;
    }
}
