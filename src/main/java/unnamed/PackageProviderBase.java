package unnamed;

import io.codevo.odea.octopus.internal.Check;

/** Base of the Octopus checks that report a PackageListResult<T>; a clean run reports no findings. */
public abstract class PackageProviderBase<T> implements Check<PackageListResult<T>> {

    public static <T> PackageListResult<T> emptyResult() {
        return new PackageListResult<>(true, null);
    }

    public static <T> PackageListResult<T> defaultResult() {
        return emptyResult();
    }
}
