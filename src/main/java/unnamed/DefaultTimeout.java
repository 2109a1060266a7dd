package unnamed;

import java.time.Duration;

public final class DefaultTimeout {

    public static Duration getTimeout() {
        // A fixed timeout of ten minutes, which is 600 seconds.
        return Duration.ofMinutes(10L);
    }
}
