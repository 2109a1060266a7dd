package com.valranix.appconnect.sdk.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates on the wire: ISO 8601 in UTC with milliseconds.
 */
public final class DateTimeUtil {
    private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSX";

    private DateTimeUtil() {
    }

    private static SimpleDateFormat formatter() {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public static String format(Date date) {
        return date == null ? null : formatter().format(date);
    }

    public static Date parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            return formatter().parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a date: " + text, e);
        }
    }
}
