package unnamed;

import android.view.View;
import java.util.HashMap;

/** The values a transition captured for one view. */
public final class TransitionValues {
    public final HashMap<String, Object> values = new HashMap<>();
    public View view;
}
