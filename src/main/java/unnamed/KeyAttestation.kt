package unnamed

import java.security.PublicKey

/**
 * What creating a device key gives: its public key, with the attestation certificate chain (Base64
 * DER, leaf first) where the key store makes one. signer is the key provider that made it.
 */
sealed class KeyAttestation(val publicKey: PublicKey, val signer: KeyProvider?) {
    class Key(publicKey: PublicKey, signer: KeyProvider?) : KeyAttestation(publicKey, signer)

    class Chain(publicKey: PublicKey, val certificates: List<String>, signer: KeyProvider?) : KeyAttestation(publicKey, signer)
}
