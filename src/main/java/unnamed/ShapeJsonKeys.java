/*
 * Six JSON key names, prepared once for index-based matching by Lottie's JsonReader.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class ShapeJsonKeys {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");
}
