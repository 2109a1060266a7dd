package io.codevo.odea.octopus.exception;

/**
 * Keeps its own copy of the message alongside the one given to Exception.
 */
public class OctopusException extends Exception {
  private final String message;

  /**
   * Constructs a new exception with the specified detail message.
   *
   * @param message The detail message which is saved for later retrieval
   *     by the {@link #getMessage()} method.
   */
  public OctopusException(String message) {
    super(message);
    this.message = message;
  }
}
