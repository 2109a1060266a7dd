package unnamed;

import io.codevo.odea.octopus.internal.Check;

/** Base of the Octopus checks that report a ListResult<T>; a clean run reports no findings. */
public abstract class ListProviderBase<T> implements Check<ListResult<T>> {

    public static <T> ListResult<T> emptyResult() {
        return new ListResult<>(true, null);
    }

    public static <T> ListResult<T> defaultResult() {
        return emptyResult();
    }

    public ListResult<T> unavailableResult() {
        return emptyResult();
    }
}
