package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.util.ArrayList;
import java.util.List;

/** The signers of a package, each by the digest of its certificate. */
public final class SignatureResolver {
    public final List<Signer> signers = new ArrayList<>();

    private SignatureResolver(PackageInfo info) {
        if (info != null) {
            for (Signature signature : PackageInfoUtils.getSignatures(info)) {
                try {
                    signers.add(new Signer(Digests.digest(signature.toByteArray())));
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static SignatureResolver of(PackageInfo info) {
        return new SignatureResolver(info);
    }

    /** The first signer; one with no digest when the package has none (or is not installed). */
    public Signer first() {
        return signers.isEmpty() ? new Signer(null) : signers.get(0);
    }

    public static final class Signer {
        public final String signer;

        public Signer(String signer) {
            this.signer = signer;
        }
    }
}
