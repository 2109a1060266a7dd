package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class JsonKeys {
    private JsonKeys() {
    }

    public static final HiddenValue<String> ANY_LABEL = new HiddenValue<>("$JsonKeys.ANY_LABEL$");
    public static final HiddenValue<String> APP_LABEL = new HiddenValue<>("$JsonKeys.APP_LABEL$");
    public static final HiddenValue<String> CHILD_LABEL = new HiddenValue<>("$JsonKeys.CHILD_LABEL$");
    public static final HiddenValue<String> NONE_LABEL = new HiddenValue<>("$JsonKeys.NONE_LABEL$");
    public static final HiddenValue<String> ORIGIN_KEY = new HiddenValue<>("$JsonKeys.ORIGIN_KEY$");
    public static final HiddenValue<String> PID_KEY = new HiddenValue<>("$JsonKeys.PID_KEY$");
    public static final HiddenValue<String> SYSTEM_LABEL = new HiddenValue<>("$JsonKeys.SYSTEM_LABEL$");
    public static final HiddenValue<String> TARGET_KEY = new HiddenValue<>("$JsonKeys.TARGET_KEY$");
    public static final HiddenValue<String> UID_KEY = new HiddenValue<>("$JsonKeys.UID_KEY$");
}
