/*
 * Holds eight typed configuration keys, each built once in the static initializer from an opaque
 * encoded string. Five are typed String and three Integer, and nothing in this class decodes them.
 */
package unnamed;

public final class EncodedConstants
{
    public static final ConfigKey<Integer> encodedIntegerF;
    public static final ConfigKey<Integer> encodedIntegerG;
    public static final ConfigKey<Integer> encodedIntegerH;
    public static final ConfigKey<String> encodedStringA;
    public static final ConfigKey<String> encodedStringB;
    public static final ConfigKey<String> encodedStringC;
    public static final ConfigKey<String> encodedStringD;
    public static final ConfigKey<String> encodedStringE;
    
    static {
        // Each String key passes 0 as the second constructor argument and each Integer key passes
        // 1.
        encodedStringA = new ConfigKey<String>("dwLMYfbCbcbgCTut2m4JJLo=", 0);
        encodedStringB = new ConfigKey<String>("L9FXoq4R9gW42qVsrp4=", 0);
        encodedStringC = new ConfigKey<String>("YG9wVuGv0fH3ZJCY4SDyNYsqDFg9lnHFPv23Nw==", 0);
        encodedStringD = new ConfigKey<String>("xnwSEke8s7VRd/fcRzOQcTsobgK/liHQrObfcA+n6Q==", 0);
        encodedStringE = new ConfigKey<String>("wqah80NmAFRVrUE9Q+kjlD783f2fX6BgnDRmkg==", 0);
        encodedIntegerF = new ConfigKey<Integer>("lq8ZIxdvuIQCoOisUr8=", 1);
        encodedIntegerG = new ConfigKey<Integer>("Qzr70ML6WnfXNQpfhyo=", 1);
        encodedIntegerH = new ConfigKey<Integer>("hgYdPgfGvJkSCeyxQgo=", 1);
    }
}
