package unnamed;

/**
 * Lost internal of a bundled library (the default factory ConstantsHolder holds), written from its
 * callers (ConstantsHolder, which names it EventParams, as the Evam SDK's event-map helper is
 * named): only the members they use (a public constructor).
 */
public class ParamsFactory {
}
