package io.codevo.odea.octopus.internal;

/**
 * A custom exception class for indicating that a probe has failed.
 * <p>
 * This class extends the standard Java {@link Exception} class and provides a single-argument
 * constructor that takes the error message as a parameter.
 */
public class ProbeException extends Exception {
    /**
     * A checked exception, so callers must catch or declare it.
     */
    public ProbeException(String message) {
        super(message);
    }
}
