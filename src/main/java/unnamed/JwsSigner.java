/*
 * Builds and checks compact signed tokens of the form header.payload.signature. sign takes the
 * payload bytes held by the base class, picks an algorithm and a signer from the key or from the
 * configured SigningKey, and builds a header. The header carries either an encoded certificate
 * chain or a JSON Web Key. It then stores the header, the signature and the joined token in public
 * fields. parse splits an incoming token into the header, payload and signature fields, and verify
 * rebuilds the signing input from those fields and checks it with an EC or RSA public key. All
 * state lives in mutable fields, so callers must run parse or sign before verify, and sign before
 * getToken.
 */
package unnamed;

import io.codevo.odea.keyvault.KeyVault;
import io.codevo.odea.sealmfa.EcCurve;
import io.codevo.odea.sealmfa.EcSigner;
import io.codevo.odea.sealmfa.JsonWebKey;
import io.codevo.odea.sealmfa.JwsAlgorithm;
import io.codevo.odea.sealmfa.JwsHeader;
import io.codevo.odea.sealmfa.KeyType;
import io.codevo.odea.sealmfa.Payload;
import io.codevo.odea.sealmfa.PrettyPrintJson;
import io.codevo.odea.sealmfa.RsaSigner;
import io.codevo.odea.sealmfa.SigningKey;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.interfaces.ECKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Regex;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.json.Json;

/**
 * Signs payloads into dot-separated compact tokens (header.payload.signature)
 * and verifies such tokens with EC or RSA public keys.
 */
public final class JwsSigner extends JwsSignerBase {
    /**
     * Configured signing kind, used only when the private key passed to sign is not an EC key or
     * carries no curve parameters; otherwise the curve decides.
     */
    public SigningKey algorithm;
    public JwsHeader header;
    public PublicKey publicKey;
    /**
     * Chain text that sign reads through a CertificateFactory; when it parses, it replaces the
     * public key in the header.
     */
    public String certificates;
    /**
     * Full token written by sign; getToken throws while it is still null.
     */
    public String token;
    /**
     * Key placed in the header when no certificate chain is used; sign overwrites it whenever
     * publicKey is set.
     */
    public JsonWebKey jsonWebKey;
    /**
     * Raw header and payload segments, set only by parse; verify joins them as the signing input.
     */
    public String encodedHeader;
    public String encodedPayload;
    /**
     * URL-safe base64 signature text, written by both sign and parse and read by verify.
     */
    public String signature;

    /**
     * Starts with every field null, so an algorithm or EC key, and a payload, must be supplied
     * before sign succeeds.
     */
    public JwsSigner() {
        this(null, null, null, null, null, null, null, null, null);
    }

    public JwsSigner(SigningKey algorithm, JwsHeader header, PublicKey publicKey,
                      String certificates, String token, JsonWebKey jsonWebKey,
                      String encodedHeader, String encodedPayload, String signature) {
        // Passes null to the base constructor before any field is assigned.
        super(null);
        this.algorithm = algorithm;
        this.header = header;
        this.publicKey = publicKey;
        this.certificates = certificates;
        this.token = token;
        this.jsonWebKey = jsonWebKey;
        this.encodedHeader = encodedHeader;
        this.encodedPayload = encodedPayload;
        this.signature = signature;
    }

    /**
     * Maps an ECDSA algorithm to the fixed signature length held in JwsMessages; any RSA algorithm
     * lands in the else branch and throws, so callers reach this only for EC signers or EC keys.
     */
    public int getSignatureLength(JwsAlgorithm alg) {
        if (alg == JwsAlgorithm.ECDSA_SHA_256) {
            return ((Number) JwsMessages.ES256_SIGNATURE_LENGTH.get()).intValue();
        } else if (alg == JwsAlgorithm.ECDSA_SHA_384) {
            return ((Number) JwsMessages.ES384_SIGNATURE_LENGTH.get()).intValue();
        } else if (alg == JwsAlgorithm.ECDSA_SHA_512) {
            return ((Number) JwsMessages.ES512_SIGNATURE_LENGTH.get()).intValue();
        } else {
            throw new IllegalStateException(
                JwsMessages.UNSUPPORTED_ALGORITHM.get() + alg.name()
            );
        }
    }

    /**
     * Sets the certificate chain that {@link #sign(PrivateKey)} embeds in the header.
     * When no chain is set, the public key is embedded instead.
     *
     * @param certificates encoded certificate chain
     */
    public void setCertificates(String certificates) {
        this.certificates = certificates;
    }


    /**
     * Picks the algorithm, builds and stores the header, signs, and sets the signature and token
     * fields. It throws if there is no payload, if the curve is unsupported, or if a configured
     * algorithm is needed but unset.
     */
    public void sign(PrivateKey key) {
        byte[] payload;
        Pair alg;
        
        // Payload bytes come from the base class and are filled by setPayload or parse.
        payload = getPayloadBytes();

        if (payload == null) {
            throw new IllegalArgumentException(SignerMessages.MISSING_PAYLOAD.get().toString());
        }

        // Determine ECDSA curve and algorithm from the provided key
        if (key instanceof ECKey){
            // With curve parameters present, the curve alone chooses the algorithm and the
            // configured algorithm field is ignored: P-256 gives ES256, P-384 gives ES384 and
            // P-521 gives ES512.
            ECKey ecKey = (ECKey) key;
            ECParameterSpec params = ecKey.getParams();

            if (params != null) {
                // Use EcCurve to map ECParameterSpec to our curve types
                final EcCurve detectedCurve = EcCurve.Companion.fromParams(params);

                // An unrecognised curve yields null here and is rejected before the switch, which
                // would otherwise throw a NullPointerException on the null enum.
                if (detectedCurve == null) {
                    throw new UnsupportedOperationException(
                        StringFormats.format(new Object[]{detectedCurve}, 1,
                            (String) JwsMessages.UNSUPPORTED_CURVE.get(), "hravoIa9BdN--PC-Iyb8U_KbVFa2TpNfz2Ak6y8wveo")
                    );
                }

                switch (detectedCurve) {
                    case P_256:
                        alg = new Pair<>(JwsAlgorithm.ECDSA_SHA_256, new EcSigner(SigningKey.Ec.Es256.INSTANCE));
                        break;
                    case P_384:
                        alg = new Pair<>(JwsAlgorithm.ECDSA_SHA_384, new EcSigner(SigningKey.Ec.Es384.INSTANCE));
                        break;
                    case P_521:
                        alg = new Pair<>(JwsAlgorithm.ECDSA_SHA_512, new EcSigner(SigningKey.Ec.Es512.INSTANCE));
                        break;
                    default:
                        throw new UnsupportedOperationException(
                            StringFormats.format(new Object[]{detectedCurve}, 1,
                                (String) JwsMessages.UNSUPPORTED_CURVE.get(), "hravoIa9BdN--PC-Iyb8U_KbVFa2TpNfz2Ak6y8wveo")
                        );
                }
            } else {
                // Fallback to configured algorithm if params are not available
                final SigningKey signingKey = algorithm;
                // An EC key without parameters falls back to the configured kind, and any of the
                // six kinds is accepted here, including an RSA kind.
                if (signingKey == null) throw new IllegalArgumentException(JwsMessages.MISSING_ALGORITHM.get().toString());

                if (signingKey instanceof SigningKey.Ec.Es256) {
                    alg = new Pair<>(
                        JwsAlgorithm.ECDSA_SHA_256,
                        new EcSigner(((SigningKey.Ec) signingKey))
                    );
                } else if (signingKey instanceof SigningKey.Ec.Es384) {
                    alg = new Pair<>(
                        JwsAlgorithm.ECDSA_SHA_384,
                        new EcSigner(((SigningKey.Ec) signingKey))
                    );
                } else if (signingKey instanceof SigningKey.Ec.Es512) {
                    alg = new Pair<>(JwsAlgorithm.ECDSA_SHA_512,
                            new EcSigner(((SigningKey.Ec) signingKey))
                    );
                } else if (signingKey instanceof SigningKey.Rsa.Rs256) {
                    alg = new Pair<>(
                        JwsAlgorithm.RSA_SHA_256,
                        new RsaSigner(((SigningKey.Rsa) signingKey))
                    );
                } else if (signingKey instanceof SigningKey.Rsa.Rs384) {
                    alg = new Pair<>(
                            JwsAlgorithm.RSA_SHA_384,
                            new RsaSigner(((SigningKey.Rsa) signingKey))
                    );
                } else if (signingKey instanceof SigningKey.Rsa.Rs512) {
                    alg = new Pair<>(JwsAlgorithm.RSA_SHA_512,
                            new RsaSigner(((SigningKey.Rsa) signingKey))
                    );
                } else {
                    // Reached only for a SigningKey subtype outside the six handled ones.
                    throw new NoWhenBranchMatchedException();
                }
            }
        } else {
            // Fallback: use configured algorithm (non-EC keys)
            final SigningKey signingKey = this.algorithm;
            // For non-EC keys, the configured algorithm is required and alone selects the signer.
            if (signingKey == null) throw new IllegalArgumentException(JwsMessages.MISSING_ALGORITHM.get().toString());

            if (signingKey instanceof SigningKey.Ec.Es256) {
                alg = new Pair<>(
                        JwsAlgorithm.ECDSA_SHA_256,
                        new EcSigner((SigningKey.Ec) signingKey)
                );
            } else if(signingKey instanceof SigningKey.Ec.Es384) {
                alg = new Pair<>(
                        JwsAlgorithm.ECDSA_SHA_384,
                        new EcSigner(((SigningKey.Ec) signingKey))
                );
            } else if (signingKey instanceof SigningKey.Ec.Es512) {
                alg = new Pair<>(
                        JwsAlgorithm.ECDSA_SHA_512,
                        new EcSigner(((SigningKey.Ec) signingKey))
                );
            } else if (signingKey instanceof SigningKey.Rsa.Rs256) {
                alg = new Pair<>(
                        JwsAlgorithm.RSA_SHA_256,
                        new RsaSigner(((SigningKey.Rsa) signingKey))
                );
            } else if (signingKey instanceof SigningKey.Rsa.Rs384) {
                alg = new Pair<>(
                        JwsAlgorithm.RSA_SHA_384,
                        new RsaSigner(((SigningKey.Rsa) signingKey))
                );
            } else if (signingKey instanceof SigningKey.Rsa.Rs512) {
                alg = new Pair<>(JwsAlgorithm.RSA_SHA_512,
                        new RsaSigner(((SigningKey.Rsa) signingKey))
                );
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }

        // The pair carries the header algorithm and a matching signer instance. The signer's type
        // later decides whether the signature needs conversion.
        final JwsAlgorithm algorithm = (JwsAlgorithm) alg.getFirst();

        final Signer instance = (Signer) alg.getSecond();

        List<String> encodedCerts;

        // A chain that parses takes priority over the public key in the header. If the factory
        // returns an empty collection, the list is empty but not null, so the header gets an empty
        // chain and no key.
        String certs = certificates;

            if (certs != null) {
                // Any failure while reading the chain leaves the certificates out
                try {
                    // The certificate type name comes from JwsMessages, and the chain text is
                    // turned into bytes with TextCharsets.DEFAULT before parsing.
                    CertificateFactory cf = CertificateFactory.getInstance((String) JwsMessages.CERTIFICATE_TYPE.get());

                    Collection<? extends Certificate> generated =
                        cf.generateCertificates(new ByteArrayInputStream(certs.getBytes(TextCharsets.DEFAULT)));
                    // Each certificate's encoded form is base64 encoded with Base64Codec.encode,
                    // keeping the chain's order.
                    List<String> encoded = new ArrayList<>(generated.size());
                    for (Certificate cert : generated) {
                        encoded.add(Base64Codec.encode(cert.getEncoded()));
                    }
                    encodedCerts = encoded;
                } catch (Throwable t) {
                    encodedCerts = null;
                }
            } else {
                encodedCerts = null;
            }


        final JwsHeader instance1;
        // The header holds either certificates or a JSON Web Key, never both.
        if (encodedCerts != null) {
            instance1 = new JwsHeader(algorithm, null, null, encodedCerts);
        } else {
            // When publicKey is null, any jsonWebKey already set is reused, and the header carries
            // no key if that is also null.
            final PublicKey jwk = this.publicKey;
            if (jwk != null) {
                this.jsonWebKey = JsonWebKey.Companion.fromPublicKey(jwk);
            }

            instance1 = new JwsHeader(algorithm, null,
                this.jsonWebKey, null);
        }

        final JwsHeader header = instance1;

        this.header = header;
        // The header is stored before signing, so it stays set even if signing later throws.
        var secretHash = KeyVault.generateCode(payload);

        String payloadText = new String(
            payload,
            StandardCharsets.UTF_8
        );
        String  formattedCode = String.format((String) JwsMessages.CODE_FORMAT.get(), secretHash);
        // The payload text has the PAYLOAD_PREFIX removed, gets the formatted code from KeyVault
        // appended, and is passed through Base64Codec.hash. That result, not the raw payload, is
        // the second segment of the signing input.
        String firstNonWhitespaceIndex = kotlin.text.StringsKt.removePrefix(payloadText, (CharSequence) JwsMessages.PAYLOAD_PREFIX.get());
        String combined = firstNonWhitespaceIndex.concat(formattedCode);
        firstNonWhitespaceIndex = combined;

        String hashed = Base64Codec.hash(firstNonWhitespaceIndex);
        String firstNonWhitespaceIndex2 = hashed;
        // create the signing input
        String signingInput = StringFormatter.join(header.getEncoded(), ".", firstNonWhitespaceIndex2);

        String signingText = signingInput;
        Charset charset = StandardCharsets.UTF_8;

        byte[] bytes = signingText.getBytes(charset);
        // The signer gets the UTF-8 bytes of header.getEncoded() + "." + the hashed payload
        // segment.
        byte[] signature = instance.sign(key, bytes);

        // Convert ECDSA signatures to their fixed-length token form
        byte[] jwsSignature;
        // EC signers return signatures that SignatureConverter.toJose turns into the fixed length
        // getSignatureLength gives for the chosen ECDSA algorithm.
        if (instance instanceof EcSigner) {
            jwsSignature = SignatureConverter.toJose(
                signature, this.getSignatureLength(algorithm)
            );
        } else {
            // For RSA, use the signature as-is
            jwsSignature = signature;
        }

        // URL-safe base64 text of the final signature, stored so verify can later decode it.
        String sig = Base64Codec.encodeUrl(jwsSignature);
        this.signature = sig;
        // Token is the signing input plus "." plus the signature, so it has exactly three
        // dot-separated parts, the shape parse expects.
        this.token = StringFormatter.join(signingInput, ".",
                sig
        );
    }

    public PublicKey getPublicKey() {
        return this.publicKey;
    }

    public void setPublicKey(PublicKey publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * Checks the stored signature against encodedHeader.encodedPayload with the given key. It
     * throws if the header or signature is missing, the key is not public, the curve or algorithm
     * does not match, or the key type differs. It returns the signer's result otherwise.
     */
    public boolean verify(Key key) {
        JwsHeader header = this.header;
        if (header == null) {
            throw new IllegalStateException(SignerMessages.MISSING_HEADER.get().toString());
        } else {
            String storedSignature = this.signature;
            if (storedSignature == null) {
                throw new IllegalStateException(JwsMessages.MISSING_SIGNATURE.get().toString());
            } else {
                String sig = storedSignature;
                // Only PublicKey instances get past this check; passing a private key throws
                // instead of returning false.
                if (!(key instanceof PublicKey)) {
                    throw new IllegalStateException(JwsMessages.NOT_PUBLIC_KEY.get().toString());
                } else {
                    // Decoded once here; for EC keys with parameters these bytes are checked and
                    // rewritten into DER form before verification.
                    byte[] sigBytes = Base64Codec.decodeUrl(sig);
                    // Validate and convert JWS signature format if needed
                    if (key instanceof ECPublicKey) {
                        ECPublicKey ecKey = (ECPublicKey) key;
                        ECParameterSpec params = ecKey.getParams();
                        // EC keys without parameters skip the curve and format checks, and their
                        // signature bytes reach the signer unconverted.
                        if (params != null) {
                            EcCurve detectedCurve = EcCurve.Companion.fromParams(params);
                            if (detectedCurve == null) {
                                throw new UnsupportedOperationException(
                                    StringFormats.format(new Object[]{detectedCurve}, 1,
                                        (String) JwsMessages.UNSUPPORTED_CURVE.get(), "hravoIa9BdN--PC-Iyb8U_KbVFa2TpNfz2Ak6y8wveo")
                                );
                            } else {
                                JwsAlgorithm expected;

                                switch (detectedCurve) {
                                    case P_256:
                                        expected = JwsAlgorithm.ECDSA_SHA_256;
                                        break;
                                    case P_384:
                                        expected = JwsAlgorithm.ECDSA_SHA_384;
                                        break;
                                    case P_521:
                                        expected = JwsAlgorithm.ECDSA_SHA_512;
                                        break;
                                    default:
                                        throw new UnsupportedOperationException(
                                            StringFormats.format(new Object[]{detectedCurve}, 1,
                                                (String) JwsMessages.UNSUPPORTED_CURVE.get(), "hravoIa9BdN--PC-Iyb8U_KbVFa2TpNfz2Ak6y8wveo")
                                        );
                                }

                                // The header algorithm must be the one the key's curve implies.
                                // For example, a P-384 key with an ES256 header throws.
                                if (header.getAlgorithm() != expected) {
                                    throw new IllegalStateException(
                                        StringFormats.format(new Object[]{header.getAlgorithm(), detectedCurve.getCurveName(), expected}, 3,
                                            (String) JwsMessages.ALGORITHM_MISMATCH.get(), "hravoIa9BdN--PC-Iyb8U_KbVFa2TpNfz2Ak6y8wveo").toString()
                                    );
                                } else {
                                    ECParameterSpec expectedParams = EcCurve.Companion.getSpec(detectedCurve);
                                    // The key must match the standard parameters of its detected
                                    // curve. The raw signature must then be well formed for the
                                    // header algorithm's length before DER conversion.
                                    if (!SignatureConverter.matchesCurve(ecKey, expectedParams)) {
                                        throw new IllegalStateException(
                                            StringFormats.format(new Object[]{detectedCurve}, 1,
                                                (String) JwsMessages.KEY_CURVE_MISMATCH.get(), "hravoIa9BdN--PC-Iyb8U_KbVFa2TpNfz2Ak6y8wveo").toString()
                                        );
                                    } else if (!SignatureConverter.isWellFormed(
                                        sigBytes, this.getSignatureLength(header.getAlgorithm()), expectedParams)) {
                                        throw new IllegalStateException(JwsMessages.MALFORMED_SIGNATURE.get().toString());
                                    } else {
                                        sigBytes = SignatureConverter.toDer(sigBytes);
                                    }

                                }
                            }
                        }
                    }

                    // The signer and the expected key type come from the header algorithm, not the
                    // key. A null algorithm makes the switch throw a NullPointerException.
                    JwsAlgorithm algorithm = header.getAlgorithm();

                    final Signer instance;
                    final KeyType keyType;

                    switch (algorithm) {
                        case ECDSA_SHA_256:
                            final SigningKey.Ec.Es256 alg = SigningKey.Ec.Es256.INSTANCE;
                            instance = new EcSigner(alg);
                            keyType = KeyType.EC;
                            break;
                        case ECDSA_SHA_384:
                            final SigningKey.Ec.Es384 alg2 = SigningKey.Ec.Es384.INSTANCE;
                            instance = new EcSigner(alg2);
                            keyType = KeyType.EC;
                            break;
                        case ECDSA_SHA_512:
                            final SigningKey.Ec.Es512 alg3 = SigningKey.Ec.Es512.INSTANCE;
                            instance = new EcSigner(alg3);
                            keyType = KeyType.EC;
                            break;

                        case RSA_SHA_256 :
                            final SigningKey.Rsa.Rs256 rs256 = SigningKey.Rsa.Rs256.INSTANCE;
                            instance = new RsaSigner(rs256);
                            keyType = KeyType.RSA;
                            break;
                        case RSA_SHA_384:
                            final SigningKey.Rsa.Rs384 rs384 = SigningKey.Rsa.Rs384.INSTANCE;
                            instance = new RsaSigner(rs384);
                            keyType = KeyType.RSA;
                            break;
                        case RSA_SHA_512:
                            final SigningKey.Rsa.Rs512 rs512 = SigningKey.Rsa.Rs512.INSTANCE;
                            instance = new RsaSigner(rs512);
                            keyType = KeyType.RSA;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }

                    // The key's algorithm name must equal the KeyType constant name, "EC" or
                    // "RSA". For example, an RSA key with an ES256 header throws here.
                    String keyAlgorithm = ((PublicKey)key).getAlgorithm();
                    String expectedType = keyType.name();
                    if (!Objects.equals(keyAlgorithm, expectedType)) {
                        throw new IllegalArgumentException(("" + SignerMessages.KEY_TYPE_MISMATCH.get() + header.getAlgorithm() + " - " + ((PublicKey)key).getAlgorithm()).toString());
                    } else {

                        // Uses the segments exactly as parse stored them, as US-ASCII bytes. The
                        // signing input is therefore the received text, not a re-encoding of the
                        // header.
                        String signingInput = StringFormatter.join(this.encodedHeader, ".",
                                this.encodedPayload
                        );
                        Charset set = StandardCharsets.US_ASCII;
                        byte[] bytes = signingInput.getBytes(set);

                        return instance.verify((PublicKey)key, bytes, sigBytes);
                    }
                }
            }
        }
    }

    /**
     * Throws until sign has run, since parse does not set the token.
     */
    public String getToken() {
        String token = this.token;
        if (token == null) {
            throw new IllegalStateException(
                PayloadDecoder.decodeObject(JwsMessages.MISSING_TOKEN.encoded, JwsMessages.MISSING_TOKEN.key).toString());
        }
        return token;
    }


    public String getCertificates() {
        return this.certificates;
    }

    /**
     * Splits a token and fills encodedHeader, header, the payload bytes and signature. It does not
     * verify anything or set the token field.
     */
    public void parse(String value) {
        // The limit of 3 keeps extra dots in the last part. For example, "a.b.c.d" gives "a", "b"
        // and "c.d", while "a.b" gives two parts and throws.
        List<String> parts = new Regex("\\.").split(value, 3);
        if (parts.size() != 3) {
            throw new IllegalArgumentException(
                PayloadDecoder.decodeObject(SignerMessages.MALFORMED_TOKEN.encoded, SignerMessages.MALFORMED_TOKEN.key).toString());
        } else {
            this.encodedHeader = (String) parts.get(0);
            JwsHeader.Companion companion = JwsHeader.Companion;
            String headerPart = this.encodedHeader;
            this.header = companion.parse(headerPart);
            this.encodedPayload = (String) parts.get(1);
            String encodedPayload = this.encodedPayload;
            // Replaces the base class payload bytes with the decoded second segment, so a later
            // sign would sign this payload.
            payloadBytes = encodedPayload != null ? Base64Codec.decodeUrl(encodedPayload) : null;
            // Kept as base64 text; verify decodes it.
            this.signature = (String) parts.get(2);
        }
    }

    public void setHeader(JwsHeader header) {
        this.header = header;
    }

    public SigningKey getAlgorithm() {
        return this.algorithm;
    }

    public void setAlgorithm(SigningKey alg) {
        this.algorithm = alg;
    }

    /**
     * Serializes the payload with the shared pretty-printing JSON configuration and its
     * serializers module. The UTF-8 bytes replace any payload set earlier, including one from
     * parse.
     */
    public void setPayload(Payload payload) {

        Json json = PrettyPrintJson.INSTANCE.getPrettyJson();

        var serializer = SerializersKt.serializer(
                json.getSerializersModule(),
                Reflection.typeOf(Payload.class)
        );

        String jsonStr = json.encodeToString(serializer, payload);
        payloadBytes = jsonStr.getBytes(StandardCharsets.UTF_8);
    }


    public JwsHeader getHeader() {
        return this.header;
    }
}
