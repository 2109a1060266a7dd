package com.vasco.digipass.sdk.utils.securestorage;

/**
 * Stand-in for the DIGIPASS secure storage's exception (no registry serves the vendor SDK): the
 * storage error code is the field a, as the app reads it.
 */
public class SecureStorageSDKException extends Exception {
    public final int a;

    public SecureStorageSDKException(int code, String message) {
        super(message);
        this.a = code;
    }
}
