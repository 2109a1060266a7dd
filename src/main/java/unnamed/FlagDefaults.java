package unnamed;

import java.util.Collections;
import java.util.List;

/** The default list of the measurement flags IbanValidator's supplier reads before its flag: none. */
public final class FlagDefaults {
    private FlagDefaults() {
    }

    public static final List values = Collections.emptyList();
}
