package unnamed;

/** A serializer that has a descriptor. */
public interface BaseSerializer {
}
