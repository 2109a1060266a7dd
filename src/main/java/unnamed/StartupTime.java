/*
 * Immutable value type holding three millisecond clock readings, wall-clock epoch, elapsed
 * realtime and uptime, with equality by value against any AbstractStartupTime and a hash
 * consistent with it.
 */
package unnamed;

public final class StartupTime extends AbstractStartupTime {
    public final long elapsedRealtime;
    public final long epochMillis;
    public final long uptimeMillis;

    public StartupTime(long epochMillis, long elapsedRealtime, long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }

    @Override
    public final long getElapsedRealtime() {
        return this.elapsedRealtime;
    }

    @Override
    public final long getEpochMillis() {
        return this.epochMillis;
    }

    @Override
    public final long getUptimeMillis() {
        return this.uptimeMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if(obj == this) {
            return true;
        }
        if(!(obj instanceof AbstractStartupTime)) {
            return false;
        }
        AbstractStartupTime startupTime = (AbstractStartupTime)obj;
        // Compares through the getters, so another AbstractStartupTime subclass with the same
        // three values is equal.
        return this.epochMillis == startupTime.getEpochMillis() && this.elapsedRealtime == startupTime.getElapsedRealtime() && this.uptimeMillis == startupTime.getUptimeMillis();
    }

    @Override
    public final int hashCode() {
        // Each long folds into an int by XORing its high and low 32 bits, e.g. 0x100000002 gives 1
        // ^ 2 = 3; the three folds are then mixed with the multiplier 1000003, so equal objects
        // hash equally.
        int epochHash = (int)(this.epochMillis ^ this.epochMillis >>> 0x20);
        int elapsedHash = (int)(this.elapsedRealtime ^ this.elapsedRealtime >>> 0x20);
        long uptime = this.uptimeMillis;
        return (((epochHash ^ 1000003) * 1000003 ^ elapsedHash) * 1000003 ^ (((int)uptime ^ (int)(uptime >>> 0x20))));
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("StartupTime{epochMillis=");
        builder.append(this.epochMillis);
        builder.append(", elapsedRealtime=");
        builder.append(this.elapsedRealtime);
        builder.append(", uptimeMillis=");
        return TextJoiner.finish(builder, this.uptimeMillis, "}");
    }
}
