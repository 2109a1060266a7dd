/*
 * Wraps the first part in a ParsedString. A null or empty array gives ParsedString(null), the same
 * as defaultValue, and callers tell the two apart with hasValue.
 */
package io.codevo.odea.octopus.internal;

import unnamed.OptionalValue;

/**
 * Parses string arguments into ParsedString wrapper.
 */
public final class StringArgParser extends ArgParsers.AbstractParser {

  public static final class ParsedString implements OptionalValue {
    
    public final String value;

    public ParsedString(String value) {
      this.value = value;
    }

    @Override
    public final String getValue() {
      return value;
    }

    @Override
    public final boolean hasValue() {
      // True for any non-null value; a null first element yields false, just like the fallback
      // does.
      return value != null;
    }

  }

  @Override
  public final Object parseParts(String[] parts) {
    ParsedString r;
    try {
      r = new ParsedString(parts[0]);
    } catch (Exception e) {
      r = new ParsedString(null);
    }
    return r;
  }

  @Override
  public final Object defaultValue() {
    return new ParsedString(null);
  }

}
