package unnamed;

import java.util.List;

/** A check result with its findings (see ResultSnapshot). */
public class PackageListResult<T> extends ResultSnapshot<T> {
    public PackageListResult(boolean success, List entries) {
        super(success, entries);
    }
}
