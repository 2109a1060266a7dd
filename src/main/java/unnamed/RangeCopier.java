package unnamed;

/** Copies length bytes from start out of an array. */
public interface RangeCopier {
    byte[] copyRange(int start, int length, byte[] bytes);
}
