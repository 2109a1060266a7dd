package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * A parser that converts JSON data into a PointF object.
 */
public final class PointFParser implements ValueParser {
    /**
     * A shared instance of PointFParser.
     */
    public static final PointFParser INSTANCE = new PointFParser();

    /**
     * Reads a point from an array, an object or a run of numbers, scaled by {@code scale}.
     */
    @Override
    public final Object parse(JsonReader reader, float scale) throws IOException {
        JsonReader.Token token = reader.peek();

        // Arrays and objects are both handed to the same reader.
        if (token == JsonReader.Token.BEGIN_ARRAY) {
            return JsonPoints.readPoint(reader, scale);
        } else if (token == JsonReader.Token.BEGIN_OBJECT) {
            return JsonPoints.readPoint(reader, scale);
        } else if (token == JsonReader.Token.NUMBER) {
            // A bare run of numbers gives x and then y, each multiplied by scale. For example, 10
            // and 20 at scale 2 give (20, 40).
            PointF point = new PointF(
                    ((float) reader.nextDouble()) * scale,
                    ((float) reader.nextDouble()) * scale
            );
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return point;
        } else {
            // Any other token, such as a string, boolean or null, is rejected.
            throw new IllegalArgumentException("Cannot convert json to point. Next token is " + token);
        }
    }
}
