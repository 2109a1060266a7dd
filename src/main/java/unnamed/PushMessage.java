package unnamed;

import java.util.Map;

/** What a push message turned out to be. */
public abstract class PushMessage {
    private PushMessage() {
    }

    /** A message for Octopus, handed to its messaging handler. */
    public static final class Delegated extends PushMessage {
        public final Map<String, String> payload;

        public Delegated(Map<String, String> payload) {
            this.payload = payload;
        }
    }

    /** A Seal MFA operation waiting on this device. */
    public static final class Operation extends PushMessage {
        public final String operationId;
        public final String title;
        public final String requesterDeviceId;
        public final boolean requiresUserInput;
        public final long sentMillis;

        public Operation(String operationId, String title, String requesterDeviceId, boolean requiresUserInput, long sentMillis) {
            this.operationId = operationId;
            this.title = title;
            this.requesterDeviceId = requesterDeviceId;
            this.requiresUserInput = requiresUserInput;
            this.sentMillis = sentMillis;
        }
    }
}
