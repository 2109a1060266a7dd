package unnamed;

import android.security.keystore.KeyGenParameterSpec;

/** Puts the device data the key attestation carries into the key's spec, as its challenge. */
public final class AttestationExtras {
    private AttestationExtras() {
    }

    public static void attach(KeyGenParameterSpec.Builder spec, byte[] challenge) {
        spec.setAttestationChallenge(challenge);
    }
}
