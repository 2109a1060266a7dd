package unnamed;

import io.codevo.odea.octopus.internal.Check;

/** Base of the Octopus checks that report a CheckResult; a clean run reports no findings. */
public abstract class PackageCheckBase implements Check<CheckResult> {

    public static CheckResult emptyResult() {
        return new CheckResult(true, null);
    }

    public static CheckResult defaultResult() {
        return emptyResult();
    }
}
