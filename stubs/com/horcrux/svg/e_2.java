/*
 * Stand-in for react-native-svg's image element under its build name (npm source, served by no
 * Maven registry): whether its image is loading, and the SVG view it belongs to.
 */
package com.horcrux.svg;

import java.util.concurrent.atomic.AtomicBoolean;

public class e_2 {
    public final AtomicBoolean j = new AtomicBoolean();
    public SvgView svgView;

    public SvgView getSvgView() {
        return svgView;
    }
}
