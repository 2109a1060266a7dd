package unnamed;

/**
 * A typed value that reports its size and has a recycle step.
 */
public interface Resource<Z> {
    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
