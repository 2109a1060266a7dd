/*
 * Exposes a recognized element's bounding box, corner points and text value.
 */
package unnamed;

import android.graphics.Point;
import android.graphics.Rect;

public interface OcrElement {

    Rect getBoundingBox();

    Point[] getCornerPoints();

    String getValue();
}
