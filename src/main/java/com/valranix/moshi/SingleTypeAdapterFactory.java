package com.valranix.moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

import unnamed.Annotations;
import unnamed.Types;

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
            Set<Annotation> noAnnotations = Annotations.NO_ANNOTATIONS;
            if (Types.equals(this.type, type)) {
                // Use the delegate
                return delegate;
            }
        }

        // This isn't the type we're looking for
        return null;
    }
}
