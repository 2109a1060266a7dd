/*
 * Stand-in for react-native-safe-area-context's provider view manager (npm source, served by no
 * Maven registry): a plain view group that lays out its children as they are; it reports no insets.
 */
package com.th3rdwave.safeareacontext;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.views.view.ReactViewGroup;

public class SafeAreaProviderManager extends ViewGroupManager<ReactViewGroup> {
    public SafeAreaProviderManager(ReactApplicationContext context) {
    }

    @Override
    public String getName() {
        return "RNCSafeAreaProvider";
    }

    @Override
    protected ReactViewGroup createViewInstance(ThemedReactContext context) {
        return new ReactViewGroup(context);
    }
}
