/*
 * A value key of up to three classes, compared and hashed by content so that two keys built from
 * the same classes find the same entry in a hash-based map.
 */
package unnamed;

public final class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    /**
     * Leaves every field null, so first and second must be set before equals or hashCode is
     * called, because both methods dereference them; third may stay null.
     */
    public MultiClassKey() {
    }

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && MultiClassKey.class == obj.getClass()) {
            MultiClassKey multiClassKey = (MultiClassKey) obj;
            if (!this.first.equals(multiClassKey.first) || !this.second.equals(multiClassKey.second) || !Equality.bothNullOrEqual(this.third, multiClassKey.third)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes (first * 31 + second) * 31 + third, with a null third counting as 0, which
        // agrees with equals; since the fields are public and mutable, changing one after the key
        // is stored in a map makes that entry unreachable.
        int hashCode = (this.second.hashCode() + (this.first.hashCode() * 31)) * 31;
        Class<?> cls = this.third;
        return hashCode + (cls != null ? cls.hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }
}
