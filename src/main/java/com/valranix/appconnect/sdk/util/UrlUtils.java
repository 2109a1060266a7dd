package com.valranix.appconnect.sdk.util;

/**
 * URL helpers.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The last path segment of a URL, without its query or fragment; null for a null URL. */
    public static String getFileNameFromUrl(String url) {
        if (url == null) {
            return null;
        }
        String path = url;
        int end = path.length();
        int query = path.indexOf('?');
        int fragment = path.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        path = path.substring(0, end);
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
