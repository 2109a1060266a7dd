package com.valranix.appconnect.sdk.core.event;

import com.valranix.appconnect.sdk.autocollect.component.Coordinates;

/**
 * What the gesture and component events share: the screen, the view's labels and its bounds.
 */
public abstract class ComponentAttributes<T extends ComponentAttributes<T>> extends AttributeBuilder<T> {
    public void setScreenTrackingAttributes(ScreenTrackingAttributes screen) {
        put("screenName", screen.getScreenName());
        put("screenClass", screen.getScreenClass());
    }

    public void setAccessibilityLabel(String accessibilityLabel) {
        put("accessibilityLabel", accessibilityLabel);
    }

    public void setComponentId(String componentId) {
        put("componentId", componentId);
    }

    public void setClassName(String className) {
        put("className", className);
    }

    public void setCoordinates(Coordinates coordinates) {
        put("coordinates", coordinates.toMap());
    }
}
