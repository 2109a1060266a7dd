package unnamed;

import java.util.concurrent.TimeUnit;

/** A check's name and the time ControlRunner waits for it (its TimeoutAnnotation, else 30 s). */
public final class ControlInfo extends TaskInfo {
    public final String name;
    public final Timeout timeout;

    public ControlInfo(String name, Timeout timeout) {
        super(name);
        this.name = name;
        this.timeout = timeout;
    }

    public static final class Timeout {
        public final long amount;
        public final TimeUnit unit;

        public Timeout(long amount, TimeUnit unit) {
            this.amount = amount;
            this.unit = unit;
        }
    }
}
