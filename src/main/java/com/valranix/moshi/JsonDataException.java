package com.valranix.moshi;

/**
 * Thrown when JSON data does not match the expected data structure.
 */
public final class JsonDataException extends RuntimeException {

    public JsonDataException(final String message) {
        super(message);
    }

    /**
     * Keeps the number parse failure as the cause.
     */
    public JsonDataException(final NumberFormatException e) {
        super(e);
    }

}
