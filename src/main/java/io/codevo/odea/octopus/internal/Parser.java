package io.codevo.odea.octopus.internal;

/**
 * Parses strings into objects.
 */
public interface Parser<T> {
  T parse(String in);

  T defaultValue();

  abstract class AbstractParser<T> implements Parser<T> {
    @Override public final T parse(String in) {
      // Splits only on semicolon followed by a space, so "1;2" stays one part.
      return parseParts(in.split("; "));
    }

    /** Returns the object built from the parts of the string split at "; ". */
    public abstract T parseParts(String[] parts);
  }
}
