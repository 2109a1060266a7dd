package unnamed;

/** What owns a set of descriptors. */
public interface Owner {
}
