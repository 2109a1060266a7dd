package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class ProviderIds {
    private ProviderIds() {
    }

    public static final HiddenValue<String> permissionPackages = new HiddenValue<>("$ProviderIds.permissionPackages$");
}
