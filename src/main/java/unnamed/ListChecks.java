package unnamed;

import java.util.Collection;

/** Collection checks of the Octopus checks. */
public final class ListChecks {
    private ListChecks() {
    }

    public static boolean hasItems(Collection<?> items) {
        return items != null && !items.isEmpty();
    }
}
