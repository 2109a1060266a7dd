package unnamed;

import io.codevo.odea.octopus.internal.Check;

/**
 * Base of the Octopus checks that report a ListResult<T> (PermissionPackageProvider calls it
 * PackageProviderBase); a clean run reports no findings.
 */
public abstract class ListCheckBase<T> implements Check<ListResult<T>> {

    public static <T> ListResult<T> defaultResult() {
        return new ListResult<>(true, null);
    }
}
