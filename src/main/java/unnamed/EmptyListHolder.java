/*
 * Holds one shared empty-list result, plus a mutable item list and a size counter starting at
 * zero.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public final class EmptyListHolder {
    public static final ResultTypes.ListResult EMPTY_RESULT = new ResultTypes.ListResult(Collections.emptyList());
    public final ArrayList items = new ArrayList<>();
    public int size = 0;
}
