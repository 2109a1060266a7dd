package unnamed;

import io.codevo.odea.octopus.internal.Check;

/** Base of the Octopus checks that report a IntervalCheckResult<T>; a clean run reports no findings. */
public abstract class IntervalCheck<T> implements Check<IntervalCheckResult<T>> {

    public static <T> IntervalCheckResult<T> emptyResult() {
        return new IntervalCheckResult<>(true, null);
    }

    public static <T> IntervalCheckResult<T> defaultResult() {
        return emptyResult();
    }

    public IntervalCheckResult<T> unavailableResult() {
        return emptyResult();
    }
}
