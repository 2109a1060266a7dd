package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset certificate chains are read in. */
public final class TextCharsets {
    private TextCharsets() {
    }

    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    /** The charset of the text in JPEG "Ducky" segments. */
    public static final Charset SEGMENT_TEXT = StandardCharsets.UTF_16BE;
}
