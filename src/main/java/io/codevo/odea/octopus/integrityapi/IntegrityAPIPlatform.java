package io.codevo.odea.octopus.integrityapi;

/**
 * Platform supported for Integrity API
 */
public enum IntegrityAPIPlatform {
    /**
     * Google platform
     */
    GOOGLE(0),
    /**
     * Huawei platform
     */
    HUAWEI(1);

    private final int value;

    IntegrityAPIPlatform(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
