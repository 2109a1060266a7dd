package com.valranix.appconnect.sdk.util;

/** The device's API level, asked through an interface so that callers can be given another. */
public interface BuildInfoProvider {
    boolean isAtLeastApi23();

    boolean isAtLeastApi24();

    boolean isAtLeastApi26();
}
