package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * A Collection that also exposes its keys as a Set.
 */
public interface KeySetCollection extends Collection
{
    Set keySet();
}
