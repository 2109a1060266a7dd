package unnamed;

import io.codevo.odea.sealmfa.exception.SealSanityCheckException;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The outcome of a sanity check: the owners the server no longer knows, which were removed here. */
public class SanityCheckResult extends BaseLoginResult<SealSanityCheckException> {
    private final List<String> deletedOwners;

    public SanityCheckResult(boolean success, Map<String, String> responseExtras, SealSanityCheckException exception, List<String> deletedOwners) {
        super(success, responseExtras, exception, null);
        this.deletedOwners = deletedOwners != null ? deletedOwners : Collections.<String>emptyList();
    }

    public List<String> getDeletedOwners() {
        return deletedOwners;
    }
}
