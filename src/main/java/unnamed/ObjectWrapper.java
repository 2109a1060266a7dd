package unnamed;

import android.os.IInterface;

/**
 * Lost internal of a bundled library, written from its callers (MarkerDelegateProxy): only the members they use.
 */
public interface ObjectWrapper extends IInterface {
}
