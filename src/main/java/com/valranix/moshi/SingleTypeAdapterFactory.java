package com.valranix.moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.util.Collections;

/**
 * Returns the given adapter only for the given type without annotations.
 */
public final class SingleTypeAdapterFactory implements JsonAdapter.Factory {
    public final JsonAdapter delegate;
    public final Type type;

    public SingleTypeAdapterFactory(final Type type, final JsonAdapter delegate) {
        this.type = type;
        this.delegate = delegate;
    }

    /**
     * Matches only an unannotated request for exactly the configured type; returning null lets
     * Moshi try the next factory.
     */
    @Override
    public final JsonAdapter<?> create(
            final Type type, final Set<? extends Annotation> annotations, final Moshi moshi) {
        if (annotations.isEmpty()) {
            Set<Annotation> noAnnotations = Collections.emptySet();
            if (Types.equals(this.type, type)) {
                // Use the delegate
                return delegate;
            }
        }

        // This isn't the type we're looking for
        return null;
    }
}
