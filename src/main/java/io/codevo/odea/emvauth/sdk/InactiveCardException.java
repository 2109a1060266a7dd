package io.codevo.odea.emvauth.sdk;

import unnamed.MessageFormat;

/**
 * Unchecked exception. The caller's detail text follows a fixed prefix.
 */
public final class InactiveCardException extends RuntimeException {

    /**
     * Instantiates a new Inactive card exception.
     *
     * @param message the message
     */
    public InactiveCardException(String message) {
        super(MessageFormat.concat("Card is inactive or blocked. ", message));
    }
}
