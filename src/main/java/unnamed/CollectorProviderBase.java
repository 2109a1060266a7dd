package unnamed;

import io.codevo.odea.octopus.internal.Check;

/** Base of the Octopus checks that report a CollectorResult; a clean run reports no findings. */
public abstract class CollectorProviderBase implements Check<CollectorResult> {

    public static CollectorResult emptyResult() {
        return new CollectorResult(true, null);
    }

    public static CollectorResult defaultResult() {
        return emptyResult();
    }

    public CollectorResult unavailableResult() {
        return emptyResult();
    }
}
