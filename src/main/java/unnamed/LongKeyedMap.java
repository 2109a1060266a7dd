/*
 * Declares access to a raw Map, a key set, and a test of an object against a Long.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public interface LongKeyedMap {
    Map getEntries();
    Set keySet();
	boolean matches(Object p0, Long p1);
}
