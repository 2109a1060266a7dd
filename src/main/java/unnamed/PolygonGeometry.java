package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A shape named Polygon that carries no coordinates or custom data. toString always prints null
 * coordinates.
 */
public final class PolygonGeometry implements GeometryShape {
    @Override
    public final String getName() {
        return "Polygon";
    }

    @Override
    public final List getPoints() {
        throw null;
    }

    @Override
    public final List getInnerRings() {
        new ArrayList();
        throw null;
    }

    @Override
    public final Object getCustomData() {
        return null;
    }

    @Override
    public final String toString() {
        return "Polygon{\n coordinates=" + null + "\n}\n";
    }
}
