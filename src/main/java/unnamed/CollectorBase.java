package unnamed;

import io.codevo.odea.octopus.internal.Check;

/** Base of the Octopus checks that report a ResultSnapshot<T>; a clean run reports no findings. */
public abstract class CollectorBase<T> implements Check<ResultSnapshot<T>> {

    public static <T> ResultSnapshot<T> emptyResult() {
        return new ResultSnapshot<>(true, null);
    }

    public static <T> ResultSnapshot<T> defaultResult() {
        return emptyResult();
    }

    public ResultSnapshot<T> unavailableResult() {
        return emptyResult();
    }
}
