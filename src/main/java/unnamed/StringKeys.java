package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class StringKeys {
    private StringKeys() {
    }

    public static final HiddenValue<String> COLUMN_NAME = new HiddenValue<>("$StringKeys.COLUMN_NAME$");
    public static final HiddenValue<String> COLUMN_PID = new HiddenValue<>("$StringKeys.COLUMN_PID$");
    public static final HiddenValue<String> COLUMN_PPID = new HiddenValue<>("$StringKeys.COLUMN_PPID$");
    public static final HiddenValue<String> COLUMN_UID = new HiddenValue<>("$StringKeys.COLUMN_UID$");
    public static final HiddenValue<String> COMMAND_NEW = new HiddenValue<>("$StringKeys.COMMAND_NEW$");
    public static final HiddenValue<String> COMMAND_OLD = new HiddenValue<>("$StringKeys.COMMAND_OLD$");
    public static final HiddenValue<String> ERROR_NOT_CONNECTED = new HiddenValue<>("$StringKeys.ERROR_NOT_CONNECTED$");
    public static final HiddenValue<String> ERROR_NO_PERMISSION = new HiddenValue<>("$StringKeys.ERROR_NO_PERMISSION$");
    public static final HiddenValue<String> PREFIX = new HiddenValue<>("$StringKeys.PREFIX$");
    public static final HiddenValue<String> PROC_PATH = new HiddenValue<>("$StringKeys.PROC_PATH$");
    public static final HiddenValue<String> SEPARATOR = new HiddenValue<>("$StringKeys.SEPARATOR$");
    public static final HiddenValue<String> WIFI_ID = new HiddenValue<>("$StringKeys.WIFI_ID$");
}
