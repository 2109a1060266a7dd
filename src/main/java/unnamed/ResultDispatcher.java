package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * Lost internal of a Flutter plug-in (a method call's pending result), written from its callers
 * (TaskRunnable): only the members they use.
 */
public final class ResultDispatcher {
    private ResultDispatcher() {
    }

    /** The result a finished call answers the Dart side through. */
    public static final class PendingResult {
        public final MethodChannel.Result result;

        public PendingResult(MethodChannel.Result result) {
            this.result = result;
        }
    }
}
