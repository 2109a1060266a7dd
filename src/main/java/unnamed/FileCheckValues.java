package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class FileCheckValues {
    private FileCheckValues() {
    }

    public static final HiddenValue<String> fileName = new HiddenValue<>("$FileCheckValues.fileName$");
    public static final HiddenValue<String[]> searchDirectories = new HiddenValue<>(new String[] {"$FileCheckValues.searchDirectories$"});
}
