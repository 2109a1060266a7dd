package com.vasco.digipass.sdk.models;

/**
 * Stand-in for the DIGIPASS SDK's error exception, under the build name the app calls (no registry
 * serves the vendor SDK): it carries the SDK's negative error code, read back with a().
 */
public class d extends Exception {
    private final int code;

    public d(int code) {
        super("DIGIPASS error " + code);
        this.code = code;
    }

    public int a() {
        return code;
    }
}
