/*
 * Unchecked exception wrapping a cause, whose toString becomes its message.
 */
package io.codevo.odea.sealmfa.exception;

import unnamed.MetadataKeep;

@MetadataKeep
public class InvalidExtrasException extends RuntimeException {
    public InvalidExtrasException(Throwable cause) {
        super(cause);
    }
}
