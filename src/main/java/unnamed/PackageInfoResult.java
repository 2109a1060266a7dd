package unnamed;

/** An installed package as a package look-up of the Octopus checks found it (its name, version and installer). */
public class PackageInfoResult extends AppInfo {
    public PackageInfoResult() {
    }
}
