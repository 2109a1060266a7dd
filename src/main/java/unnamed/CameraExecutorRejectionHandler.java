/*
 * Handles tasks the camera executor rejects by only logging an error under the "CameraExecutor"
 * tag; the rejected runnable is neither retried nor run.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class CameraExecutorRejectionHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        AppLogger.error("CameraExecutor", "A rejected execution occurred in CameraExecutor!", null);
    }
}
