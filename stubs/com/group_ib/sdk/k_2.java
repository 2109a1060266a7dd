/*
 * Stand-in for the Group-IB SDK's settings holder (vendor code, served by no public registry):
 * customer id, package name, global-id URL and the per-field collection modes.
 */
package com.group_ib.sdk;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class k_2 {
    /** Customer id. */
    public static String a;
    /** Package name. */
    public static String f;
    /** Global-id URL. */
    public static URL q;
    public static final Map<String, Integer> fieldModes = new HashMap<>();

    /** Sets how a device field is collected. */
    public static synchronized void d(String field, int mode) {
        fieldModes.put(field, mode);
    }
}
