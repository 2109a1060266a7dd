package unnamed;

import kotlin.reflect.jvm.internal.impl.types.Variance;

/**
 * A type argument with its variance kind, possibly a star projection.
 */
public interface TypeProjection extends KotlinTypeMarker {
    Variance getProjectionKind();

    KotlinType getType();

    boolean isStarProjection();

    TypeProjection refine(kotlin.reflect.jvm.internal.impl.types.checker.e_2 refiner);
}
