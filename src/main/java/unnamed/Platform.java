package unnamed;

/**
 * Lost internal of a bundled library (the platform a provider makes), written from its callers
 * (WebViewComponentRegistrar): only the members they use (none beyond the type).
 */
public interface Platform {
}
