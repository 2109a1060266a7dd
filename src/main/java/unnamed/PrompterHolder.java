/*
 * Immutable holder of one non-null ActionSet, shaped as a Kotlin data class. Equality, hash code
 * and toString all come from the actions value, and copy builds a new holder instead of changing
 * this one.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class PrompterHolder {

    public final ActionSet actions;

    public PrompterHolder(ActionSet actionSet) {
        // Rejects a null actionSet with Kotlin's parameter check before storing it.
        Intrinsics.checkNotNullParameter(actionSet, "Kw3N1AAWCWuFLZ1bed4q1XAkncjk1Ovk-kq4HiqprzU");
        this.actions = actionSet;
    }

    /**
     * Default-argument bridge for copy. When bit 0 of the mask is set, the caller omitted
     * actionSet and the current actions are reused, so a mask of 1 returns a holder equal to the
     * original.
     */
    public static PrompterHolder copy$default(PrompterHolder prompterHolder, ActionSet actionSet, int i, Object obj) {
        if ((i & 1) != 0) {
            actionSet = prompterHolder.actions;
        }
        // getClass() throws NullPointerException if the holder passed in is null.
        prompterHolder.getClass();
        Intrinsics.checkNotNullParameter(actionSet, "Kw3N1AAWCWuFLZ1bed4q1XAkncjk1Ovk-kq4HiqprzU");
        return new PrompterHolder(actionSet);
    }

    public final ActionSet getActions() {
        return this.actions;
    }

    public final PrompterHolder copy(ActionSet actionSet) {
        Intrinsics.checkNotNullParameter(actionSet, "Kw3N1AAWCWuFLZ1bed4q1XAkncjk1Ovk-kq4HiqprzU");
        return new PrompterHolder(actionSet);
    }

    /**
     * Positional accessor used by Kotlin destructuring.
     */
    public final ActionSet component1() {
        return this.actions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrompterHolder)) {
            return false;
        }
        PrompterHolder prompterHolder = (PrompterHolder) obj;
        // Intrinsics.areEqual compares with equals, so two holders with equal action sets are
        // equal.
        if (!Intrinsics.areEqual(this.actions, prompterHolder.actions)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.actions.hashCode();
    }

    @Override
    public final String toString() {
        return "PrompterHolder(actions=" + this.actions + ")";
    }
}
