package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (StartupTime): only the members they use.
 */
public abstract class AbstractStartupTime {
    public abstract boolean equals(Object p0);

    public abstract long getElapsedRealtime();

    public abstract long getEpochMillis();

    public abstract long getUptimeMillis();

    public abstract int hashCode();

    public abstract String toString();
}
