package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

/** Reads one animation value from JSON at a scale. */
public interface ValueParser {
    Object parse(JsonReader reader, float scale) throws IOException;
}
