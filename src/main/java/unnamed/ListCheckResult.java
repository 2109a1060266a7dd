package unnamed;

import java.util.List;

/** A check result with its findings (see ResultSnapshot). */
public class ListCheckResult<T> extends ResultSnapshot<T> {
    public ListCheckResult(boolean success, List entries) {
        super(success, entries);
    }
}
