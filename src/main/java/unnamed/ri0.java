package unnamed;

/** Reads a numeric system property, bounded, with a default (a lost coroutines helper). */
public final class ri0 {
    private ri0() {
    }

    public static long o(long defaultValue, long minValue, long maxValue, String propertyName) {
        String value = System.getProperty(propertyName);
        if (value == null) {
            return defaultValue;
        }
        long parsed = Long.parseLong(value);
        if (parsed < minValue || parsed > maxValue) {
            throw new IllegalStateException("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + parsed + "'");
        }
        return parsed;
    }
}
