/*
 * Immutable wrapper for one boolean that compares by value, with FALSE kept as a shared instance.
 */
package unnamed;

public final class BooleanValue {
    public static final BooleanValue FALSE = new BooleanValue(false);

    public final boolean value;

    public BooleanValue(boolean value) {
        this.value = value;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && BooleanValue.class == obj.getClass()) {
            return this.value == ((BooleanValue) obj).value;
        }
        return false;
    }

    @Override 
    public final int hashCode() {
        // False hashes to 1 and true to 0, so equal values always give equal hashes, as equals
        // requires.
        return !this.value ? 1 : 0;
    }
}
