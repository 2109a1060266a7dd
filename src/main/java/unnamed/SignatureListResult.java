package unnamed;

import java.util.List;

/** The digests of the app's signing certificates, as a fingerprint value. */
public final class SignatureListResult extends InfoValue {
    public SignatureListResult(List digests) {
        super(digests);
    }
}
