package unnamed;

import java.util.Arrays;

/**
 * Formats a message with the first count arguments. The message's key is for its hidden text,
 * which is decoded nowhere: the message is used as it stands.
 */
public final class StringFormats {
    private StringFormats() {
    }

    public static String format(Object[] args, int count, String format, String key) {
        return String.format(format, Arrays.copyOf(args, count));
    }
}
