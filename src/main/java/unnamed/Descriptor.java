package unnamed;

/** Describes a declaration. */
public interface Descriptor {
}
