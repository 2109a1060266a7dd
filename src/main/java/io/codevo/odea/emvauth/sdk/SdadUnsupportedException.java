package io.codevo.odea.emvauth.sdk;

/**
 * Extends UnsupportedOperationException, so handlers for that type also catch this one.
 */
public final class SdadUnsupportedException extends UnsupportedOperationException {

    /**
     * Instantiates a new Sdad unsupported exception.
     */
    public SdadUnsupportedException() {
        super("Card does not support SDAD generation. ");
    }
}
