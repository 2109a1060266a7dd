package com.valranix.appconnect.sdk.util;

public final class TextUtils {
    private TextUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String join(CharSequence delimiter, Iterable<? extends CharSequence> parts) {
        return String.join(delimiter, parts);
    }
}
