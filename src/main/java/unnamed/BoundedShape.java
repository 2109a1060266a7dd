package unnamed;

import android.graphics.Rect;

/**
 * Pairs a shape with the rectangle that holds it.
 */
public interface BoundedShape {

    /**
     * @return the shape's bounds
     */
    Rect getBounds();

    /**
     * @return the shape
     */
    ShapeModel getShape();
}
