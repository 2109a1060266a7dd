package unnamed;

import io.codevo.odea.octopus.internal.ResultSource;

/** Base of the Octopus checks that report a FlagResult<T>; a clean run reports no findings. */
public abstract class BooleanSourceBase<T> implements ResultSource<FlagResult<T>> {

    public static <T> FlagResult<T> emptyResult() {
        return new FlagResult<>(true, null);
    }

    public static <T> FlagResult<T> defaultResult() {
        return emptyResult();
    }

    public FlagResult<T> unavailableResult() {
        return emptyResult();
    }
}
