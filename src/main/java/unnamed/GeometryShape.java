package unnamed;

import java.util.List;

/**
 * Lost internal of a bundled library, written from its callers (PolygonGeometry): only the members they use.
 */
public interface GeometryShape {
    Object getCustomData();

    List getInnerRings();

    String getName();

    List getPoints();
}
