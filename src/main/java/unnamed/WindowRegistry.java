package unnamed;

import android.view.View;
import java.util.WeakHashMap;

/** Per-view state, and the view offsets (elevation) the registry reads. */
public final class WindowRegistry {
    public static final WeakHashMap<View, WindowState> states = new WeakHashMap<>();
    public static final Impl impl = new Impl();

    private WindowRegistry() {
    }

    public static final class Impl {
        public float getOffset(View view) {
            return view.getElevation();
        }
    }
}
