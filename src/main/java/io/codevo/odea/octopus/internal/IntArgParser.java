package io.codevo.odea.octopus.internal;

/**
 * Parses an integer argument, falling back to the default value on invalid input.
 */
public final class IntArgParser extends ArgParsers.AbstractParser {

  public final Integer defaultValue;

  public IntArgParser(Integer defaultValue) {
    this.defaultValue = defaultValue;
  }

  /**
   * Only parts[0] is read. A missing element or a non-integer gives defaultValue, which may be
   * null: "42" gives 42, "4x" gives the default.
   */
  @Override
  public final Object parseParts(String[] parts) {
    Integer val;
    try {
      val = Integer.parseInt(parts[0]);
    } catch (Exception e) {
      val = defaultValue;
    }
    return val;
  }

  @Override
  public final Object defaultValue() {
    return defaultValue;
  }
}
