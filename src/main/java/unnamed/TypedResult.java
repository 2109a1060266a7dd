package unnamed;

import java.util.List;

/** A check result with its findings (see ResultSnapshot). */
public class TypedResult<T> extends ResultSnapshot<T> {
    public TypedResult(boolean success, List entries) {
        super(success, entries);
    }
}
