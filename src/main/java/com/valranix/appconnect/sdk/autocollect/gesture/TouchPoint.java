package com.valranix.appconnect.sdk.autocollect.gesture;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TouchPoint {
    private final int x;
    private final int y;

    public TouchPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("x", x);
        map.put("y", y);
        return map;
    }
}
