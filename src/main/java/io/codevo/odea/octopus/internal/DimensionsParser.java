/*
 * Parses a width and height pair into an int-backed Size, returning 0 by 0 whenever the parts
 * cannot be read.
 */
package io.codevo.odea.octopus.internal;

import unnamed.Size;

/**
 * Parses a {@link Size} from a string of the form "width; height", falling back to 0 by 0.
 */
public final class DimensionsParser extends Parser.AbstractParser<Size> {
  @Override public final Size parseParts(String[] parts) {
    try {
      // A missing part or non-numeric text throws and returns 0 by 0; "640; 480" gives width 640
      // and height 480, "1; 2; 3" ignores the third part, and "640;480" does not split, so it
      // falls back.
      return new Dimensions(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    } catch (Exception e) {
      return defaultValue();
    }
  }

  @Override public final Size defaultValue() {
    return new Dimensions(0, 0);
  }

  public static final class Dimensions implements Size {
    public final int width;
    public final int height;

    public Dimensions(int width, int height) {
      this.width = width;
      this.height = height;
    }

    @Override public final float getHeight() {
      return height;
    }

    @Override public final float getWidth() {
      return width;
    }

    @Override public final boolean isSet() {
      // A 0 by 0 size, the same as the fallback, counts as unset, while 0 by 5 counts as set.
      return width != 0 || height != 0;
    }
  }
}
