package unnamed;

/**
 * Single-method interface, so it can be implemented with a lambda.
 */
public interface ResultCallback {
    public abstract void onResult(CallbackResult result);
}
