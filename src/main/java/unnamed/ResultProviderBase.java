package unnamed;

import io.codevo.odea.octopus.internal.Check;

/** Base of the Octopus checks that report a InfoResult; a clean run reports no findings. */
public abstract class ResultProviderBase<T> implements Check<InfoResult> {

    public static InfoResult emptyResult() {
        return new InfoResult(true, null);
    }

    public static InfoResult defaultResult() {
        return emptyResult();
    }
}
