package unnamed;

/**
 * Lost internal of androidx.webkit (the base of a web resource error; the library's public
 * WebResourceErrorCompat declares accessors its recovered subclass no longer has), written from its
 * callers (WebResourceErrorCompat): only the members they use (none beyond the type).
 */
public abstract class WebResourceErrorBase {
}
