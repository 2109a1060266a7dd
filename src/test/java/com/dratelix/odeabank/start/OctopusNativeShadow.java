package com.dratelix.odeabank.start;

import io.codevo.odea.octopus.internal.NativeBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in, for the JVM, of the Octopus SDK's native library, which can't load here: a device on
 * which its native checks find nothing (the device flag is clear, the class scan lists no class).
 * Registered for every test in robolectric.properties.
 */
@Implements(NativeBridge.class)
public class OctopusNativeShadow {
    @Implementation
    protected static int getFlag() {
        return 0;
    }

    @Implementation
    protected static String[] \u0512(long classOffset, long classFlagsOffset, long stride, long base) {
        return null;
    }
}
