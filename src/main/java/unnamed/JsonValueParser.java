package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Lost internal of Lottie (its value parser, package-private in the public jar), written from its
 * one implementer, ProtocolUtils: reads one value at the given scale.
 */
public interface JsonValueParser {
    Object parse(JsonReader jsonReader, float scale) throws IOException;
}
