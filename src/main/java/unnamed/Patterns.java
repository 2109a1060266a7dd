package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class Patterns {
    private Patterns() {
    }

    public static final HiddenValue<String> primaryPattern = new HiddenValue<>("$Patterns.primaryPattern$");
    public static final HiddenValue<String> secondaryPattern = new HiddenValue<>("$Patterns.secondaryPattern$");
    public static final HiddenValue<String[]> suspiciousPaths = new HiddenValue<>(new String[] {"$Patterns.suspiciousPaths$"});
}
