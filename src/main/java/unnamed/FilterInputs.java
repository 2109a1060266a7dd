package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class FilterInputs {
    private FilterInputs() {
    }

    public static final HiddenValue<String> source = new HiddenValue<>("$FilterInputs.source$");
}
