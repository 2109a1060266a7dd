package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.autocollect.gesture.TouchPoint;

public class TouchAttributes extends ComponentAttributes<TouchAttributes> {
    public void setTouchPoint(TouchPoint touchPoint) {
        put("touchPoint", touchPoint.toMap());
    }
}
