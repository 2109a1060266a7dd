/*
 * Kotlin type-system view of a type argument: its variance, its underlying type, whether it is a
 * star projection, and a way to rebuild it under a KotlinTypeRefiner.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

public interface TypeProjection extends KotlinTypeMarker {
    Variance getProjectionKind();

    KotlinType getType();

    boolean isStarProjection();

    TypeProjection refine(KotlinTypeRefiner refiner);
}
