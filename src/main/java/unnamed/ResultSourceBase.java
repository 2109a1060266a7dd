package unnamed;

import io.codevo.odea.octopus.internal.ResultSource;

/** Base of the Octopus checks that report installed apps as a CheckResult; a clean run reports none. */
public abstract class ResultSourceBase<T> implements ResultSource<CheckResult<T>> {

    public static <T> CheckResult<T> emptyResult() {
        return new CheckResult<>(true, null);
    }
}
