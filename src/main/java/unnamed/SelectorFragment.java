package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.g_2$c;

import java.util.LinkedHashSet;

public abstract class SelectorFragment<S> extends Fragment {
    /**
     * Listeners are kept in the order added, and adding a duplicate returns false.
     */
    public final LinkedHashSet<SelectionListener<S>> listeners = new LinkedHashSet<>();

    public boolean addListener(g_2$c listener) {
        return this.listeners.add(listener);
    }
}
