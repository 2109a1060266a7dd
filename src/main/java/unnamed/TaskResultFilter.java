/*
 * Wraps a list of device results and returns, in iteration order, a new LinkedList holding only
 * those whose isSuccessful is true; the wrapped list itself is not modified.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

public final class TaskResultFilter<TResult extends DeviceResult<TResult>> {
    public final Collection<TResult> results;

    public TaskResultFilter(ArrayList arrayList) {
        this.results = arrayList;
    }

    public final LinkedList getSuccessfulTasks() throws Exception {
        LinkedList linkedList = new LinkedList();
        for (TResult tResult : this.results) {
            if (tResult.isSuccessful()) {
                linkedList.add(tResult);
            }
        }
        return linkedList;
    }
}
