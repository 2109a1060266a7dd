/*
 * Checked exception outside the SealException hierarchy, so it carries no error code or display
 * flag, only a message, a cause or both.
 */
package io.codevo.odea.sealmfa.exception;

import unnamed.MetadataKeep;

@MetadataKeep
public class SealInitializationException extends Exception {
    public SealInitializationException(String message) {
        super(message);
    }

    public SealInitializationException(Throwable cause) {
        super(cause);
    }

    public SealInitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
