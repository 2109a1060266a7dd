/*
 * Holds one TimeoutPolicy measured in minutes, created fresh with each TimeoutConfig.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class TimeoutConfig {

    public final TimeoutPolicy timeout = new TimeoutPolicy(TimeUnit.MINUTES);
}
