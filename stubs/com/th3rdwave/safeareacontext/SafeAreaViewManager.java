/*
 * Stand-in for react-native-safe-area-context's safe-area view manager (npm source, served by no
 * Maven registry): a plain view group; it adds no padding for insets.
 */
package com.th3rdwave.safeareacontext;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.views.view.ReactViewGroup;

public class SafeAreaViewManager extends ViewGroupManager<ReactViewGroup> {
    @Override
    public String getName() {
        return "RNCSafeAreaView";
    }

    @Override
    protected ReactViewGroup createViewInstance(ThemedReactContext context) {
        return new ReactViewGroup(context);
    }
}
