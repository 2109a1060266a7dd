/*
 * Stand-in for lottie-react-native's view manager (npm source, served by no Maven registry): it
 * shows a plain view in place of the animation.
 */
package com.airbnb.android.react.lottie;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

public class LottieAnimationViewManager extends SimpleViewManager<View> {
    @Override
    public String getName() {
        return "LottieAnimationView";
    }

    @Override
    protected View createViewInstance(ThemedReactContext context) {
        return new View(context);
    }
}
