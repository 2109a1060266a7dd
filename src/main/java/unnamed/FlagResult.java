package unnamed;

import java.util.List;

/** A check result with its findings (see ResultSnapshot). */
public class FlagResult<T> extends ResultSnapshot<T> {
    public FlagResult(boolean success, List entries) {
        super(success, entries);
    }
}
