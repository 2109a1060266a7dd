package com.valranix.appconnect.sdk.remote.snapshot;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Trims the given list by desired interval.
 *
 * @param <T> the class of the objects in the list
 */
interface ListTrimmer<T> {
    /**
     * Trims the list.
     *
     * @param list to be trimmed
     *
     * @return trimmed list.
     */
    @NonNull
    public List<T> trim(@NonNull List<T> list);
}
