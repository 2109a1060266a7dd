package unnamed;

import android.graphics.drawable.Drawable;

/** A drawable that plays decoded animation frames. */
public abstract class AnimatedDrawable extends Drawable {
    public final State state;
    public boolean isRecycled;

    public AnimatedDrawable(State state) {
        this.state = state;
    }

    public abstract void stop();

    /** The state a copy of the drawable shares. */
    public static final class State {
        public final AnimatedFrameState frameState;

        public State(AnimatedFrameState frameState) {
            this.frameState = frameState;
        }
    }
}
