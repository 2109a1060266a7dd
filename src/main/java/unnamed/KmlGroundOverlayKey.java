package unnamed;

/**
 * Lost internal of a bundled library (the KML layer of the maps utilities), written from its callers (ResourceXmlState): only the members they use.
 */
public class KmlGroundOverlayKey {
}
