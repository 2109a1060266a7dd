package unnamed;

/** A clock giving nanoseconds. */
public abstract class NanoClock {
    public abstract long nanoTime();
}
