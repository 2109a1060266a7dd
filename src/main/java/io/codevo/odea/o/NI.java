package io.codevo.odea.o;

/**
 * Calling this before its native library is loaded throws UnsatisfiedLinkError.
 */
public class NI {

    /**
     * Passes a class to native code.
     *
     * @param c the class
     */
    public static native void a(Class<?> c);
}
