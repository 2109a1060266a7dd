package unnamed;

import java.nio.charset.Charset;

/**
 * Lost internal of a bundled library, written from its callers (CallableTask): only the members they use.
 */
public abstract class TextPayload {
    public static Charset CHARSET;

    public static abstract class GetBytes {
        public Object length;
    }

    public static abstract class Part {
        public abstract TextPayload.GetBytes getBytes();
    }
}
