package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static final HiddenValue<String> noPackageInfoMessage = new HiddenValue<>("$PermissionChecker.noPackageInfoMessage$");
    public static final HiddenValue<String> signaturesKey = new HiddenValue<>("$PermissionChecker.signaturesKey$");

    /** PackageManager.PERMISSION_GRANTED when the app holds the permission. */
    public static int checkSelfPermission(android.content.Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int checkPermission(android.content.Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
