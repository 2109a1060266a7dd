package unnamed;

/** What a push message was: a Seal transaction waiting on this device, or a message for Octopus. */
public abstract class PushHandlingResult {
    private PushHandlingResult() {
    }

    public static final class Seal extends PushHandlingResult {
        private final String identifier;
        private final String transactionId;
        private final String alertMessage;
        private final long expirationDurationInMilliseconds;
        private final boolean actionEnabled;

        public Seal(String identifier, String transactionId, String alertMessage, long expirationDurationInMilliseconds, boolean actionEnabled) {
            this.identifier = identifier;
            this.transactionId = transactionId;
            this.alertMessage = alertMessage;
            this.expirationDurationInMilliseconds = expirationDurationInMilliseconds;
            this.actionEnabled = actionEnabled;
        }

        public String getIdentifier() {
            return identifier;
        }

        public String getTransactionId() {
            return transactionId;
        }

        public String getAlertMessage() {
            return alertMessage;
        }

        public long getExpirationDurationInMilliseconds() {
            return expirationDurationInMilliseconds;
        }

        public boolean isActionEnabled() {
            return actionEnabled;
        }
    }

    public static final class Octopus extends PushHandlingResult {
    }
}
