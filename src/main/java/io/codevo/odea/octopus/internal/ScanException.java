package io.codevo.odea.octopus.internal;

/** A token or scan the SDK could not make, with its cause. */
public final class ScanException extends Exception {
    public ScanException(Throwable cause) {
        super(cause);
    }
}
