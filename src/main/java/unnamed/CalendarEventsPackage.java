/*
 * React Native package that exposes the calendar events native module to JavaScript and registers
 * no custom view managers.
 */
package unnamed;

import com.calendarevents.RNCalendarEvents;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CalendarEventsPackage implements ReactPackageProvider {
  @Override
  public final List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    List<NativeModule> nativeModules = new ArrayList<>();
    // A new module instance is built on each call, bound to the given application context.
    nativeModules.add(new RNCalendarEvents(reactContext));
    return nativeModules;
  }

  @Override
  public final List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
