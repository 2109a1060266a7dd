package io.codevo.odea.octopus.internal;

/**
 * Parses a long argument, falling back to the default value on invalid input.
 */
public final class LongArgParser extends ArgParsers.AbstractParser {

  public final Long defaultValue;

  public LongArgParser(Long defaultValue) {
    this.defaultValue = defaultValue;
  }

  /**
   * Only parts[0] is read. A missing element or a non-integer gives defaultValue, which may be
   * null: "42" gives 42L, "4x" gives the default.
   */
  @Override
  public final Object parseParts(String[] parts) {
    Long val;
    try {
      val = Long.parseLong(parts[0]);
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
