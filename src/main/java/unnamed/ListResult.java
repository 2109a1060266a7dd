package unnamed;

import java.util.List;

/** A check result with its findings (see ResultSnapshot). */
public class ListResult<T> extends ResultSnapshot<T> {
    public ListResult(boolean success, List entries) {
        super(success, entries);
    }
}
