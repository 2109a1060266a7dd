package unnamed;

import java.util.List;

/** A check result with its findings (see ResultSnapshot). */
public class CheckResult<T> extends ResultSnapshot<T> {
    public CheckResult(boolean success, List entries) {
        super(success, entries);
    }
}
