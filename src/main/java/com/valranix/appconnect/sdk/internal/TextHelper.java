/*
 * Forwards both strings to Envelope.combine and returns that call's result unchanged.
 */
package com.valranix.appconnect.sdk.internal;

import unnamed.Envelope;

public final class TextHelper {

    public static String combine(final String start, final String end) {
        return Envelope.combine(start, end);
    }

}
