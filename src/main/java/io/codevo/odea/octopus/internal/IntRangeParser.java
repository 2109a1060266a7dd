package io.codevo.odea.octopus.internal;

import unnamed.Range;

/**
 * Parses a {@link Range} from a string of the form "min; max", falling back to 0 to 24.
 */
public final class IntRangeParser extends Parser.AbstractParser<Range> {
  @Override public final Range parseParts(String[] parts) {
    try {
      // "3; 9" gives 3 to 9. A single part, or a part that is not an integer, gives 0 to 24. A min
      // above max is kept as given.
      return new IntRange(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    } catch (Exception e) {
      return defaultValue();
    }
  }

  @Override public final Range defaultValue() {
    return new IntRange(0, 24);
  }

  public static final class IntRange implements Range {
    public final int min;
    public final int max;

    public IntRange(int min, int max) {
      this.min = min;
      this.max = max;
    }

    @Override public final int getMin() {
      return min;
    }

    @Override public final int getMax() {
      return max;
    }
  }
}
