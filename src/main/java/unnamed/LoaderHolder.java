/*
 * Holds a static int set to 0 during class initialization, which also calls getClassLoader and
 * ignores the result.
 */
package unnamed;

public final class LoaderHolder {
  public static final int defaultValue;

  static {
    defaultValue = 0;
    LoaderHolder.class.getClassLoader();
  }
}
