/*
 * Wraps one of two deferred actions as a Callable: kind 0 runs a TaskHolder.Task's execute, and
 * any other kind passes the target to TextureBufferImpl.a, so the target must have the type its
 * kind expects.
 */
package unnamed;

import java.util.concurrent.Callable;

import svt.webrtc.TextureBufferImpl;

public final class TaskCallable implements Callable {
    public final int kind;
    public final Object target;

    public TaskCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() throws Exception {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                return ((TaskHolder.Task) target).execute();
            default:
                return TextureBufferImpl.a((TextureBufferImpl) target);
        }
    }
}
