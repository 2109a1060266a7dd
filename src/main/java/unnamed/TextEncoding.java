package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset the SDK encodes text with. */
public final class TextEncoding {
    private TextEncoding() {
    }

    public static final Charset charset = StandardCharsets.UTF_8;
}
