package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class CheckTitles {
    private CheckTitles() {
    }

    public static final HiddenValue<String> fileFound = new HiddenValue<>("$CheckTitles.fileFound$");
}
