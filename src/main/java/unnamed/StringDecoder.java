package unnamed;

/**
 * Would decode the code's hidden constants. This project decodes none of them: decode hands the
 * encoded input back unchanged.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static Object decode(Object data, Object key) {
        return data;
    }
}
