/*
 * A fragment base that keeps selection-change listeners in insertion order without duplicates;
 * addListener returns false for a listener that is already registered.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.OnSelectionChangedListener;

import java.util.LinkedHashSet;

public abstract class SelectorFragment<S> extends Fragment {
    public final LinkedHashSet<OnSelectionChangedListener<S>> listeners = new LinkedHashSet<>();

    public boolean addListener(OnSelectionChangedListener<S> listener) {
        return this.listeners.add(listener);
    }
}
