/*
 * Value implementation for null: it converts to the number 0.0 and to false, reports the type name
 * "null" and has no callable functions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class NullValue implements Value {
    @Override
    public final Value getDefault() {
        return Value.DEFAULT;
    }

    @Override
    public final Value callFunction(String str, Context2 context2, ArrayList arrayList) {
        // Every call fails, for example calling "length" throws IllegalStateException with the
        // message "null has no function length".
        throw new IllegalStateException(String.format("null has no function %s", new Object[]{str}));
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality is by type, so separate NullValue instances compare equal, which matches the
        // constant hashCode of 1.
        if (obj instanceof NullValue) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return 1;
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(0.0d);
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final Iterator<Value> iterator() {
        return null;
    }

    @Override
    public final String getTypeName() {
        return "null";
    }
}
