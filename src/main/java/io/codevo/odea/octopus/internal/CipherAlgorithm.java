package io.codevo.odea.octopus.internal;

/** The ciphers the Octopus backend client uses, by their JCA transformation. */
public enum CipherAlgorithm {
    AES_CBC_PKCS5Padding("AES/CBC/PKCS5Padding"),
    RSA_ECB_PKCS1Padding("RSA/ECB/PKCS1Padding");

    private final String transformation;

    CipherAlgorithm(String transformation) {
        this.transformation = transformation;
    }

    public String getTransformation() {
        return transformation;
    }
}
