/*
 * Passes start, content and end to StringFormatter.concat and returns its string unchanged.
 */
package com.valranix.appconnect.sdk.internal;

import unnamed.StringFormatter;

public final class StringFormatHelper {

    public static String concat(String start, String content, String end) {
        return StringFormatter.concat(start, content, end);
    }

}
