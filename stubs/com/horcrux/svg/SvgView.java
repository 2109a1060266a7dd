/*
 * Stand-in for react-native-svg's root view (npm source, served by no Maven registry): a plain view
 * that draws nothing.
 */
package com.horcrux.svg;

import android.content.Context;
import android.view.View;

public class SvgView extends View {
    public SvgView(Context context) {
        super(context);
    }
}
