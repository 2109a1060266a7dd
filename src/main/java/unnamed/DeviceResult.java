package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (TaskResultFilter, TimeoutTask): only the members they use.
 */
public interface DeviceResult<T> {
    boolean isSuccessful();
}
