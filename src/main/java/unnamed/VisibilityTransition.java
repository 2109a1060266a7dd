package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;

/** A transition that animates views appearing and disappearing. */
public abstract class VisibilityTransition {
    public final ArrayList<Object> listeners = new ArrayList<>();

    public abstract Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues);

    public abstract Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues);

    public abstract void captureValues(TransitionValues transitionValues);

    public void captureVisibility(TransitionValues transitionValues) {
        transitionValues.values.put("android:visibility:visibility", transitionValues.view.getVisibility());
    }

    public VisibilityTransition addListener(Object listener) {
        listeners.add(listener);
        return this;
    }
}
