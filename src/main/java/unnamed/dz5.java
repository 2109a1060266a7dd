package unnamed;

/**
 * Lost internal of Play services measurement (a flag value supplier, under its build name), written
 * from its callers (ByteArrayConverter): only the members they use.
 */
public interface dz5 {
    Object zza();
}
