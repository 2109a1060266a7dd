package unnamed;

import io.codevo.odea.octopus.internal.Check;

/** Base of the Octopus checks of the packages the backend lists; a clean run reports no findings. */
public abstract class ItemCheck<T> implements Check<PackageCheckResult> {

    public static PackageCheckResult emptyResult() {
        return new PackageCheckResult(true, null);
    }
}
