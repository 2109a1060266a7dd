package unnamed;

/** An object kept in ObjectRegistry under its name, released when the registry releases it. */
public interface RegistryEntry {
    String getName();

    void release();
}
