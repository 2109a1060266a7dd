package com.valranix.appconnect.sdk.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valranix.appconnect.sdk.internal.StringBuilderFactory;
import com.valranix.moshi.JsonAdapter;
import com.valranix.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Set;

import unnamed.TypeSupport;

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

        // Canonical form of Object used to look up the next adapter.
        final Type objectType = TypeSupport.canonicalize(Object.class);

        // Anything requesting Object should check if there is anything more
        // specific, so we find the next factory
        final List<Factory> factories = moshi.a;
        // Searching only the factories after this one keeps it from returning itself; it throws if
        // it is not in this Moshi's factory list.
        final int ownIndex = factories.indexOf(this);
        if (ownIndex == -1) {
            throw new IllegalArgumentException("Unable to skip past unknown factory " + this);
        }
        final int start = ownIndex + 1;
        final int nextFactoryIndex = start;
        final int size = factories.size();

        // The first later factory that yields an adapter is wrapped; if none does,
        // IllegalArgumentException names the type.
        for (int index = nextFactoryIndex; index < size; ++index) {
            final JsonAdapter jsonAdapter = factories.get(index)
                    .create(objectType, annotations, moshi);
            if (jsonAdapter != null) {
                return new ObjectJsonTypeAdapter(jsonAdapter);
            }
        }

        throw new IllegalArgumentException(StringBuilderFactory.newBuilder("No next JsonAdapter for ")
                .append(TypeSupport.describe(objectType, annotations)).toString());
    }
}
