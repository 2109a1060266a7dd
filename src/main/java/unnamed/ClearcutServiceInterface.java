package unnamed;

import android.os.IInterface;

/**
 * Lost internal of Play services (the clearcut logger service's binder interface), written from its
 * callers (ClearcutLoggerClient): only the members they use (none beyond the type).
 */
public interface ClearcutServiceInterface extends IInterface {
}
