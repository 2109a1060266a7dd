package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class DebuggerKeys {
    private DebuggerKeys() {
    }

    public static final HiddenValue<String> debuggerCheckId = new HiddenValue<>("$DebuggerKeys.debuggerCheckId$");
}
