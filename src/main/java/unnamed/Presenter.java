package unnamed;

/**
 * Lost internal of a bundled library (the presenter a state listener is bound to), written from its
 * callers (StateListener): only the members they use (none beyond the object).
 */
public class Presenter {
}
