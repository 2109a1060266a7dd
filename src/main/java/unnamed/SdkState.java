package unnamed;

/**
 * Process-wide state of the fraud SDK.
 */
public final class SdkState {
    /** Whether the SDK was first set up from an Activity context. */
    public static boolean contextFlag;
    /** Whether this device is activated for DokaTrust. */
    public static boolean activated;
    public static String sessionToken = "";
}
