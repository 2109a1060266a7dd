package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class ShellCommands {
    private ShellCommands() {
    }

    public static final HiddenValue<String> connectionDescription = new HiddenValue<>("$ShellCommands.connectionDescription$");
    public static final HiddenValue<String> connectionStateName = new HiddenValue<>("$ShellCommands.connectionStateName$");
    public static final HiddenValue<String> netstatCommand = new HiddenValue<>("$ShellCommands.netstatCommand$");
}
