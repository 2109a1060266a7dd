package unnamed;

import io.codevo.odea.octopus.internal.Check;

/** Base of the Octopus checks that report a ListCheckResult<T>; a clean run reports no findings. */
public abstract class ListCheck<T> implements Check<ListCheckResult<T>> {

    public static <T> ListCheckResult<T> emptyResult() {
        return new ListCheckResult<>(true, null);
    }

    public static <T> ListCheckResult<T> defaultResult() {
        return emptyResult();
    }

    public ListCheckResult<T> unavailableResult() {
        return emptyResult();
    }
}
