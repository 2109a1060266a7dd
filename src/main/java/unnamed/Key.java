package unnamed;

/** The key a descriptor is looked up by. */
public interface Key {
}
