/*
 * Hands the message to HashCodeUtil.builderOf and returns the StringBuilder it produces.
 */
package com.valranix.appconnect.sdk.internal;

import unnamed.HashCodeUtil;

public final class StringBuilderFactory {

    public static StringBuilder newBuilder(final String message) {
        return HashCodeUtil.builderOf(message);
    }

}
