package unnamed;

import java.util.List;

/** A check result with its findings (see ResultSnapshot). */
public class InfoResult extends ResultSnapshot<Object> {
    public InfoResult(boolean success, List entries) {
        super(success, entries);
    }
}
