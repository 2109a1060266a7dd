/*
 * Handles a queued request on the dispatcher while holding RequestDispatcher.lock, then reports
 * success with a null result to the Flutter method channel.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

public final class SuccessRunnable implements Runnable {
    public SuccessRunnable(RequestDispatcher owner, QueuedRequest request, MethodChannel.Result result) {
        this.owner = owner;
        this.request = request;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized(RequestDispatcher.lock) {
            RequestDispatcher.handleRequest(this.owner, this.request);
        }

        // Runs after the synchronized block, so the lock is released before replying; if
        // handleRequest throws, no success is sent.
        this.result.success(null);
    }

    public final RequestDispatcher owner;

    public final QueuedRequest request;

    public final MethodChannel.Result result;
}
