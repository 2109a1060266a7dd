package unnamed;

/** A point of two coordinates. */
public interface PointLike {
    float getX();

    float getY();

    boolean isNonZero();
}
