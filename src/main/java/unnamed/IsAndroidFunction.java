package unnamed;

/**
 * Lost internal of a bundled library (a function of the internal.platform module), written from its
 * callers (InternalPlatformModule, which registers it by name): only the members they use.
 */
public class IsAndroidFunction {
}
