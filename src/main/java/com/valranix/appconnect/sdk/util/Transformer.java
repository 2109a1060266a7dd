package com.valranix.appconnect.sdk.util;

/** Turns a value into its stored form and back. */
public interface Transformer<F, T> {
    T from(F stored);

    F to(T value);
}
