package unnamed;

import android.graphics.PointF;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

/** Reads a point written as [x, y] or {"x": .., "y": ..}, scaled. */
public final class JsonPoints {
    private JsonPoints() {
    }

    public static PointF readPoint(JsonReader reader, float scale) throws IOException {
        float x = 0f;
        float y = 0f;
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            x = (float) reader.nextDouble();
            y = (float) reader.nextDouble();
            while (reader.hasNext()) {
                reader.skipValue();
            }
            reader.endArray();
        } else {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("x")) {
                    x = (float) reader.nextDouble();
                } else if (name.equals("y")) {
                    y = (float) reader.nextDouble();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
        }
        return new PointF(x * scale, y * scale);
    }
}
