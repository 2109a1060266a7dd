package com.valranix.appconnect.sdk.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;


/**
 * Wraps the next adapter that handles {@link Object} with an {@link ObjectJsonTypeAdapter}.
 */
final class ObjectAdapterFactory implements JsonAdapter.Factory {

    public ObjectAdapterFactory() {
    }

    @Nullable
    @Override
    public final JsonAdapter<?> create(
            @NonNull final Type type,
            @NonNull final Set<? extends Annotation> annotations,
            @NonNull final Moshi moshi) {
        // Handles exactly Object.class; returning null lets Moshi try the next factory for every
        // other type.
        if (type != Object.class) {
            return null;
        }

        if (annotations == null) {
            throw new NullPointerException("annotations == null");
        }

        // Anything requesting Object should check if there is anything more
        // specific, so we find the next factory. Moshi searches only the factories after this one,
        // which keeps it from returning itself; it throws if this factory is not in its list, or
        // if no later factory yields an adapter.
        final JsonAdapter<Object> jsonAdapter = moshi.nextAdapter(this, Object.class, annotations);
        return new ObjectJsonTypeAdapter(jsonAdapter);
    }
}
