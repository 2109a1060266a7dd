package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class ProcessKeys {
    private ProcessKeys() {
    }

    public static final HiddenValue<String> PROCESS_ID = new HiddenValue<>("$ProcessKeys.PROCESS_ID$");
}
