package com.valranix.appconnect.sdk.core.event;

/**
 * A screen by name and class, with optional extras.
 */
public class ScreenTrackingAttributes extends AttributeBuilder<ScreenTrackingAttributes> {
    private final String screenName;
    private final String screenClass;

    public ScreenTrackingAttributes(String screenName, String screenClass) {
        this.screenName = screenName;
        this.screenClass = screenClass;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getScreenClass() {
        return screenClass;
    }
}
