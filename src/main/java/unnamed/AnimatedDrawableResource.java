/*
 * Wraps an AnimatedDrawable as a resource. It reports the drawable's memory size, prepares its
 * first frame for drawing and tears down its frame state on recycle. All three methods reach
 * through the drawable's state to one shared AnimatedFrameState, so after recycle that state holds
 * no frames or decoder data for the other two to use.
 */
package unnamed;

import android.graphics.Bitmap;

public final class AnimatedDrawableResource extends BaseDrawableResource<AnimatedDrawable> {
    public AnimatedDrawableResource(AnimatedDrawable animatedDrawable) {
        super(animatedDrawable);
    }

    @Override
    public final Class<AnimatedDrawable> getResourceClass() {
        return AnimatedDrawable.class;
    }

    @Override
    public final int getSize() {
        // The size is the decoder's byte size plus the cached first frame's size. For example,
        // 40000 + 10000 gives 50000.
        AnimatedFrameState animatedFrameState = ((AnimatedDrawable) this.drawable).state.frameState;
        return animatedFrameState.decoder.getByteSize() + animatedFrameState.firstFrameSize;
    }

    @Override
    public final void initialize() {
        ((AnimatedDrawable) this.drawable).state.frameState.firstFrame.prepareToDraw();
    }

    @Override
    public final void recycle() {
        AnimatedDrawable animatedDrawable = (AnimatedDrawable) this.drawable;
        // Playback is stopped before anything is cleared, so it is no longer running while its
        // frames are released.
        animatedDrawable.stop();
        animatedDrawable.isRecycled = true;
        AnimatedFrameState animatedFrameState = animatedDrawable.state.frameState;
        animatedFrameState.callbacks.clear();
        Bitmap bitmap = animatedFrameState.firstFrame;
        if (bitmap != null) {
            // The first frame goes back to the bitmap provider rather than to the pool. The field
            // is then nulled so a repeated recycle skips this step.
            animatedFrameState.bitmapProvider.release(bitmap);
            animatedFrameState.firstFrame = null;
        }
        animatedFrameState.isRunning = false;
        // Release every frame target that is still held.
        AnimatedFrameState.FrameTarget target = animatedFrameState.current;
        BitmapPool pool = animatedFrameState.pool;
        if (target != null) {
            pool.clear(target);
            animatedFrameState.current = null;
        }
        target = animatedFrameState.next;
        if (target != null) {
            pool.clear(target);
            animatedFrameState.next = null;
        }
        target = animatedFrameState.pending;
        if (target != null) {
            pool.clear(target);
            animatedFrameState.pending = null;
        }
        // The decoder is cleared only after every frame holder has been released, and isCleared
        // then records that the state was torn down.
        animatedFrameState.decoder.clear();
        animatedFrameState.isCleared = true;
    }
}
