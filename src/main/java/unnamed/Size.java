package unnamed;

/** A width and height; unset when both are 0. */
public interface Size {
    float getWidth();

    float getHeight();

    boolean isSet();
}
