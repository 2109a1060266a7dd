package unnamed;

import java.util.List;

/** A check result with its findings (see ResultSnapshot). */
public class CollectorResult extends ResultSnapshot<Object> {
    public CollectorResult(boolean success, List entries) {
        super(success, entries);
    }
}
