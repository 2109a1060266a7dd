package unnamed;

import svt.webrtc.VideoFrame;
import svt.webrtc.VideoSource;

/**
 * One Runnable serves two jobs, chosen by kind. Kind 0 runs a Runnable and reports any failure.
 * Every other kind hands a frame to a VideoSource.
 */
public final class DeferredTask2 implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public DeferredTask2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Runnable runnable = (Runnable) this.first;
                TaskRunner.Callback callback = (TaskRunner.Callback) this.second;
                // Only Exception is caught. Errors propagate to whoever calls run().
                try {
                    runnable.run();
                    return;
                } catch (Exception e) {
                    // Report the failure to the runner that owns the callback.
                    ((TaskRunner.CallbackImpl) callback).owner.fail(e);
                    return;
                }
            default:
                VideoSource.b((VideoSource) this.first, (VideoFrame) this.second);
                return;
        }
    }
}
