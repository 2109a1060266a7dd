package unnamed;

import io.codevo.odea.octopus.internal.Check;

/** Base of the Octopus checks that report a ListResult2<T>; a clean run reports no findings. */
public abstract class ListSourceBase<T> implements Check<ListResult2<T>> {

    public static <T> ListResult2<T> emptyResult() {
        return new ListResult2<>(true, null);
    }

    public static <T> ListResult2<T> defaultResult() {
        return emptyResult();
    }

    public ListResult2<T> unavailableResult() {
        return emptyResult();
    }
}
