package unnamed;

/** An int range from min to max. */
public interface Range {
    int getMin();

    int getMax();
}
