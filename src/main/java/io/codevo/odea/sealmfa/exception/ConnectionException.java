/*
 * Unchecked exception wrapping a cause, whose toString becomes its message.
 */
package io.codevo.odea.sealmfa.exception;

import unnamed.MetadataKeep;

@MetadataKeep
public class ConnectionException extends RuntimeException {
    public ConnectionException(Throwable cause) {
        super(cause);
    }
}
