/*
 * Mutable rectangle in floats, given by its minimum and maximum x and y coordinates.
 */
package unnamed;

public final class FloatRect extends BaseShape implements Cloneable {

    public float minX;

    public float minY;

    public float maxX;

    public float maxY;
}
