package unnamed;

import io.sentry.ILogger;
import io.sentry.ObjectWriter;
import java.io.IOException;
import java.util.Map;

/** Writes one entry of a map as a JSON name and value. */
public final class JsonWriteHelper {
    private JsonWriteHelper() {
    }

    public static void writeEntry(Map<String, Object> map, String key, ObjectWriter writer, String name, ILogger logger) throws IOException {
        writer.name(name).value(logger, map.get(key));
    }
}
