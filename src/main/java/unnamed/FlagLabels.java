package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class FlagLabels {
    private FlagLabels() {
    }

    public static final HiddenValue<String> description = new HiddenValue<>("$FlagLabels.description$");
    public static final HiddenValue<String> title = new HiddenValue<>("$FlagLabels.title$");
}
