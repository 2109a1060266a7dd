package unnamed;

import android.graphics.drawable.Drawable;

/** A cached resource that holds a drawable. */
public abstract class BaseDrawableResource<T extends Drawable> {
    public final T drawable;

    public BaseDrawableResource(T drawable) {
        this.drawable = drawable;
    }

    public abstract Class<T> getResourceClass();

    public abstract int getSize();

    public abstract void initialize();

    public abstract void recycle();
}
