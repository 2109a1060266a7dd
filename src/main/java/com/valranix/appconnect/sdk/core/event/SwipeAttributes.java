package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.autocollect.gesture.TouchPoint;

public class SwipeAttributes extends ComponentAttributes<SwipeAttributes> {
    public void setSwipePoints(TouchPoint start, TouchPoint end) {
        put("swipeStart", start.toMap());
        put("swipeEnd", end.toMap());
    }
}
