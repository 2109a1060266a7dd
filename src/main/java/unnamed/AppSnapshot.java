package unnamed;

import java.util.List;

/** A check result whose findings are installed apps (see ResultSnapshot). */
public class AppSnapshot<T> extends ResultSnapshot<T> {
    public AppSnapshot(boolean success, List entries) {
        super(success, entries);
    }
}
