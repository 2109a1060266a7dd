package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class MapCapacity {
    private MapCapacity() {
    }

    public static final HiddenValue<String> displayId = new HiddenValue<>("$MapCapacity.displayId$");
    public static final HiddenValue<String> displaysId = new HiddenValue<>("$MapCapacity.displaysId$");
    public static final HiddenValue<String> flagId = new HiddenValue<>("$MapCapacity.flagId$");
    public static final HiddenValue<String> installedPackagesId = new HiddenValue<>("$MapCapacity.installedPackagesId$");
    public static final HiddenValue<String> installedPermissionsId = new HiddenValue<>("$MapCapacity.installedPermissionsId$");
    public static final HiddenValue<String> packageCheckId = new HiddenValue<>("$MapCapacity.packageCheckId$");
}
