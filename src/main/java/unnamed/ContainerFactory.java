package unnamed;

/** Maps one value to another. */
public interface ContainerFactory {
    Object apply(Object o);
}
