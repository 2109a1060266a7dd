/*
 * Unchecked exception that carries only a detail message; callers tell it apart by type.
 */
package io.codevo.odea.sealmfa.exception;

import unnamed.MetadataKeep;

@MetadataKeep
public class ClientAuthenticationException extends RuntimeException {

    public ClientAuthenticationException(String detailMessage) {
        super(detailMessage);
    }
}
