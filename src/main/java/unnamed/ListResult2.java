package unnamed;

import java.util.List;

/** A check result with its findings (see ResultSnapshot). */
public class ListResult2<T> extends ResultSnapshot<T> {
    public ListResult2(boolean success, List entries) {
        super(success, entries);
    }
}
