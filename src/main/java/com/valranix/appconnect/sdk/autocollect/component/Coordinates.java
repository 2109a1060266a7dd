package com.valranix.appconnect.sdk.autocollect.component;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A view's bounds on the screen.
 */
public final class Coordinates {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public Coordinates(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("left", left);
        map.put("top", top);
        map.put("right", right);
        map.put("bottom", bottom);
        return map;
    }
}
