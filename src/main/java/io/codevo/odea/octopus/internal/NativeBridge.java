package io.codevo.odea.octopus.internal;

import unnamed.Logger2;
import unnamed.ProtectedValue;

/** Entry to the Octopus native library. */
public final class NativeBridge {
    /** The library's hidden name; its encoded text is lost, so only a marker stands here. */
    private static final ProtectedValue libraryName = new ProtectedValue("$NB_LIB$", 0);

    public static volatile boolean loaded;

    private NativeBridge() {
    }

    /**
     * Loads the native library once. Without it (no .so ships with this build, and none loads on
     * the JVM) the failure is logged and the SDK goes on without the native checks.
     */
    public static synchronized void loadLibrary() {
        if (loaded) {
            return;
        }
        try {
            System.loadLibrary((String) libraryName.deserialize());
            loaded = true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            Logger2.logError("#NBL01#", e);
        }
    }

    /** The native library's device flag (1 when it finds its sign on the device). */
    public static native int getFlag();

    /** The native class scan over the given memory layout: the names it finds, or null. */
    public static native String[] Ԓ(long classOffset, long classFlagsOffset, long stride, long base);
}
