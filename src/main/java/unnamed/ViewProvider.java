package unnamed;

import android.view.View;

/**
 * Looks up views by id and reports whether the provider is attached.
 */
public abstract class ViewProvider {
    public abstract View findView(int id);

    public abstract boolean isAttached();
}
