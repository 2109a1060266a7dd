package unnamed;

import io.codevo.odea.octopus.internal.Check;

/**
 * Base of the Octopus checks that report a PackageListResult of T findings (InstalledPackagesProvider
 * calls it PackageCheckBase); a clean run reports no findings.
 */
public abstract class PackageListCheckBase<T> implements Check<PackageListResult> {

    public static PackageListResult defaultResult() {
        return new PackageListResult(true, null);
    }
}
