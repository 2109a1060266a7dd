package com.valranix.appconnect.sdk.iamessaging;

/**
 * Tells whether a downloaded file of in-app messaging may be kept.
 */
public interface FileValidationRule {
    boolean isValid(String fileName, byte[] data);
}
