package io.codevo.odea.emvauth.sdk;

import unnamed.MessageFormat;

/**
 * Unchecked exception. The caller's detail text follows a fixed prefix.
 */
public final class UnrecognisedCardException extends RuntimeException {

    /**
     * Instantiates a new Unrecognised card exception.
     *
     * @param message the message
     */
    public UnrecognisedCardException(String message) {
        super(MessageFormat.concat("Card not recognised. ", message));
    }
}
