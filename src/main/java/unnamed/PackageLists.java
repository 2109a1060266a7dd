package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class PackageLists {
    private PackageLists() {
    }

    public static final HiddenValue<String[]> watchedPackages = new HiddenValue<>(new String[] {"$PackageLists.watchedPackages$"});
}
