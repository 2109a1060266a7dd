package unnamed;

/** The collector of the installed apps' data that the app checks depend on (DependsOn). */
public final class PackageInfoCollector {
    private PackageInfoCollector() {
    }
}
