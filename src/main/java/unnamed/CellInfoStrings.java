package unnamed;

/**
 * Hidden constants of the Octopus SDK. Their encoded text is lost: each holds a "$Holder.name$" marker,
 * handed back undecoded.
 */
public final class CellInfoStrings {
    private CellInfoStrings() {
    }

    public static final HiddenValue<String> providerKey = new HiddenValue<>("$CellInfoStrings.providerKey$");
}
