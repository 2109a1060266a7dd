package unnamed;

/**
 * The hidden name prefix of the SDK's registry entries. Its encoded text is lost, so only a
 * marker in the code's "$ID$" style stands here, handed back undecoded.
 */
public final class ApiConstantsHolder {
    private ApiConstantsHolder() {
    }

    public static final ApiConstants constants = new ApiConstants("$AC_prefix$", 0);
}
