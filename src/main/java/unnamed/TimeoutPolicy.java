package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Lost internal of a bundled library, written from its callers: only the members they use.
 */
public class TimeoutPolicy {
    public TimeoutPolicy(TimeUnit p0) {
    }
}
