package unnamed;

import java.util.HashMap;

public final class Constants {
    /**
     * Set to zero at class initialization and never reassigned.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new HashMap<>();
    }
}
