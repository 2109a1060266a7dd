package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.autocollect.gesture.TouchPoint;

public class DoubleTapAttributes extends ComponentAttributes<DoubleTapAttributes> {
    public void setTouchPoint(TouchPoint touchPoint) {
        put("touchPoint", touchPoint.toMap());
    }
}
