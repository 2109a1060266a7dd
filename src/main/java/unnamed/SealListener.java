package unnamed;

/** Listener for a SealService call's result of type T; no caller uses its members. */
public interface SealListener<T> {
}
