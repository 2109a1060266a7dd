package unnamed;

/** A package the backend lists, or found installed: its name and version. */
public final class PackageStatus {
    public String packageName;
    public Long version;

    @Override
    public String toString() {
        return packageName + "@" + version;
    }
}
