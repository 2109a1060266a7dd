package unnamed;

import io.codevo.odea.octopus.internal.Check;

/** Base of the Octopus checks that report a TypedResult<T>; a clean run reports no findings. */
public abstract class TypedProviderBase<T> implements Check<TypedResult<T>> {

    public static <T> TypedResult<T> emptyResult() {
        return new TypedResult<>(true, null);
    }

    public static <T> TypedResult<T> defaultResult() {
        return emptyResult();
    }

    public TypedResult<T> unavailableResult() {
        return emptyResult();
    }
}
