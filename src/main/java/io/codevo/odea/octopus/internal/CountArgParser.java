/*
 * Parses the first part as an int and wraps it in a MalwareStatus. A non-numeric, missing or null
 * input yields MalwareStatus(0), the same as defaultValue, so "7" gives 7 and "x" gives 0.
 */
package io.codevo.odea.octopus.internal;

/**
 * Parses count strings, returning MalwareStatus or default.
 */
public final class CountArgParser extends ArgParsers.AbstractParser {

  @Override
  public final Object parseParts(String[] parts) {
    MalwareStatus r;
    try {
      r = new MalwareStatus(Integer.parseInt(parts[0]));
    } catch (Exception e) {
      r = new MalwareStatus(0);
    }
    return r;
  }

  @Override
  public final Object defaultValue() {
    return new MalwareStatus(0);
  }
}
