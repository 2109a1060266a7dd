/*
 * Stand-in for the native module of the React Native library react-native-calendar-events (npm source, served by no
 * Maven registry): registered under its JS name "RNCalendarEvents", with none of its methods.
 */
package com.calendarevents;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNCalendarEvents extends ReactContextBaseJavaModule {
    public RNCalendarEvents(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNCalendarEvents";
    }
}
