package unnamed;

/** A retry posted to a handler under a token. */
public interface PostRetryRunnable extends Runnable {
}
