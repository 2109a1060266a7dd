package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.autocollect.gesture.TouchPoint;

public class LongPressAttributes extends ComponentAttributes<LongPressAttributes> {
    public void setTouchPoint(TouchPoint touchPoint) {
        put("touchPoint", touchPoint.toMap());
    }
}
