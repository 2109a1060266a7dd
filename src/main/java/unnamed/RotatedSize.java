/*
 * Immutable size with a rotation and an x offset. getWidth and getHeight choose between the stored
 * fields according to rotation.
 */
package unnamed;

public final class RotatedSize {

    public final int width;

    public final int height;

    public final int offsetX;

    public final int rotation;

    public RotatedSize(int width, int height, int rotation, int offsetX) {
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.rotation = rotation;
    }

    public final int getWidth() {
        // Returns the stored width only when rotation % 180 is 90. For example, with width 640,
        // height 480 and rotation 90 this is 640, while rotation 0 gives 480. A rotation of -90
        // yields -90 % 180 = -90, so it counts as unrotated.
        return rotation % 180 == 90 ? width : height;
    }

    public final int getHeight() {
        return rotation % 180 == 90 ? height : width;
    }

    @Override
    public boolean equals(Object obj) {

        // Any other object, including null, falls to Object.equals identity and gives false.
        if (obj instanceof RotatedSize) {
            RotatedSize other = (RotatedSize) obj;
            return other.getHeight() == this.getHeight() && other.getWidth() == this.getWidth() && other.offsetX == this.offsetX && other.rotation == this.rotation;
        }
        else {
            return super.equals(obj);
        }
    }

    /**
     * Always throws NullPointerException, so usable instances come only from the four-argument
     * constructor.
     */
    public RotatedSize() {
        throw null;
    }

}
