package com.valranix.appconnect.sdk.remote.snapshot;

import androidx.annotation.Nullable;

/**
 * Provides a way to convert the given source instance to destination instance.
 *
 * @param <S> source type
 * @param <D> destination type
 */
interface Converter2<S, D> {
    /**
     * Converts the given source instance to destination instance.
     *
     * @param source given source instance
     *
     * @return destination instance
     */
    @Nullable
    D convert(@Nullable S source);
}
