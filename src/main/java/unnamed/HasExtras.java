/*
 * Exposes a map of extra values held by the implementer.
 */
package unnamed;

import java.util.HashMap;

public interface HasExtras {
    HashMap getExtras();
}
