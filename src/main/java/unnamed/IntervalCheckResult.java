package unnamed;

import java.util.List;

/** A check result with its findings (see ResultSnapshot). */
public class IntervalCheckResult<T> extends ResultSnapshot<T> {
    public IntervalCheckResult(boolean success, List entries) {
        super(success, entries);
    }
}
