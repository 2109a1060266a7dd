package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (TargetSdkCondition, AppInfoReporter, InstalledPackages, ScanResultProcessor): only the members they use.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(java.util.Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
