package unnamed;

/** The source of the package lists the backend sends (RequiresSource names it). */
public final class PackageListSource {
    private PackageListSource() {
    }
}
