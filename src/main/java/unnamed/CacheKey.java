package unnamed;

import com.google.android.gms.common.api.Api;

import java.util.Arrays;

public final class CacheKey implements Api.ApiOptions {
    public final String key;

    /**
     * A fresh Builder's key is null, so this key wraps null.
     */
    public static final CacheKey NULL_KEY = new CacheKey(new Builder().key);

    @Override
    public boolean equals(Object other) {
        boolean equal = true;
        if (this != other) {
            if (other instanceof CacheKey) {
                CacheKey key = (CacheKey) other;
                // Equality depends only on key. Two null keys are equal.
                return com.google.android.gms.common.internal.Objects.equal(this.key, key.key);
            }

            equal = false;

        }

        return equal;
    }

    @Override
    public int hashCode() {
        // The hash is derived from key alone, which keeps it consistent with equals.
        Object[] elements = new Object[]{this.key};
        return Arrays.hashCode(elements);
    }

    public CacheKey(String key) {
        this.key = key;
    }

    public static final class Builder {
        public String key;
    }
}
