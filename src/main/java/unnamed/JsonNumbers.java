package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Lost internal of Lottie (its JSON number helper, package-private in the public jar), written from
 * its one caller, ProtocolUtils.parse: only the member it uses.
 */
public final class JsonNumbers {
    private JsonNumbers() {
    }

    /** Reads the next number as a float. */
    public static float readFloat(JsonReader jsonReader) throws IOException {
        return (float) jsonReader.nextDouble();
    }
}
