package unnamed;

import java.util.Map;

/**
 * Entry to the Octopus messaging: push messages meant for Octopus go to its handler, and Seal MFA
 * acknowledges its own messages' delivery through it. The Octopus messaging backend is not part of
 * this build, so an acknowledgement fails and its callers take their failure path.
 */
public final class MessagingHub {
    private static final MessagingHub INSTANCE = new MessagingHub();

    private final Handler handler = new Handler();

    public static MessagingHub getInstance() {
        return INSTANCE;
    }

    public Handler handler() {
        return handler;
    }

    public ResultTask acknowledge(AckRequest request) {
        ResultTask task = new ResultTask();
        task.setException(new IllegalStateException("#MH01# no messaging backend for " + request.messageId));
        return task;
    }

    /** Takes the Octopus push messages. */
    public static final class Handler {
        /** The message's data, as the Octopus side receives it. */
        public Map<String, String> parse(Map<String, String> data) {
            return data;
        }
    }
}
