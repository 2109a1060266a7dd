package unnamed;

/**
 * Lost internal of the Octopus SDK (an entry of a consent request's list), written from its callers
 * (ConsentRequestJson): only the members they use (none beyond the type).
 */
public class ConsentEntry {
}
