package unnamed;

import java.util.List;

/** A check result with its findings (see ResultSnapshot). */
public class PackageCheckResult extends ResultSnapshot<Object> {
    public PackageCheckResult(boolean success, List entries) {
        super(success, entries);
    }
}
