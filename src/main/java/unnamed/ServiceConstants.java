package unnamed;

/**
 * Lost internal of a bundled library, written from its caller (GeneralUtils): only the members it uses.
 */
public final class ServiceConstants {
    public static int CODE;

    private ServiceConstants() {
    }
}
