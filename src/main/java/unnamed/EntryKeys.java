package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class EntryKeys {
    private EntryKeys() {
    }

    public static final HiddenValue<String> installerMarker = new HiddenValue<>("$EntryKeys.installerMarker$");
    public static final HiddenValue<String> updatableId = new HiddenValue<>("$EntryKeys.updatableId$");
}
