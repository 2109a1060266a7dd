package unnamed;

import io.codevo.odea.octopus.internal.ResultSource;

/** Base of the Octopus checks that report a StatusResult; a clean run reports no findings. */
public abstract class ScheduledSourceBase<T> implements ResultSource<StatusResult> {

    public static StatusResult emptyResult() {
        return new StatusResult(true, null);
    }

    public static StatusResult defaultResult() {
        return emptyResult();
    }

    public StatusResult unavailableResult() {
        return emptyResult();
    }
}
