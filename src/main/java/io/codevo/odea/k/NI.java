package io.codevo.odea.k;

import android.content.Context;

/**
 * KeyVault.loadLibrary calls this right after System.loadLibrary. It passes the same name used for
 * the library file and the KeyVault class.
 */
@SuppressWarnings("unused")
public final class NI {

    /**
     * Init.
     *
     * @param context the context
     * @param libName the lib name
     * @param clazz   the clazz
     */
    public static native void a(Context context, String libName, Class<?> clazz);
}
