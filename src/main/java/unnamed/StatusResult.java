package unnamed;

import java.util.List;

/** A check result with its findings (see ResultSnapshot). */
public class StatusResult extends ResultSnapshot<Object> {
    public StatusResult(boolean success, List entries) {
        super(success, entries);
    }
}
