package io.codevo.odea.octopus.internal;

import android.location.Location;
import android.location.LocationManager;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ResultSnapshot;
import unnamed.ResultEntry;
import unnamed.ScheduleAnnotation;
import unnamed.StringCollectorBase;

/**
 * Location methods hooked: a method-hooking framework turns the Java methods it hooks into native
 * ones, and fake-location modules hook the position's getters and the last known location.
 */
@ScheduleAnnotation(interval = 1, timeUnit = TimeUnit.MINUTES)
public final class LocationCheck extends StringCollectorBase<String> {
    static final List<String> METHODS = Arrays.asList("getLatitude", "getLongitude", "getAccuracy", "isFromMockProvider",
            "isMock", "getLastKnownLocation", "getCurrentLocation");

    @Override
    public final void collect(Check.Emitter<ResultSnapshot<String>> emitter) {
        List<ResultEntry<String>> found = new java.util.ArrayList<>();
        for (Class<?> type : new Class<?>[] {Location.class, LocationManager.class}) {
            for (Method method : type.getDeclaredMethods()) {
                if (Modifier.isNative(method.getModifiers()) && METHODS.contains(method.getName())) {
                    found.add(new ResultEntry<>(type.getSimpleName() + "." + method.getName(), null, "native"));
                }
            }
        }
        emitter.onResult(found.isEmpty() ? StringCollectorBase.<String>emptyResult() : new ResultSnapshot<>(false, found));
    }

    @Override
    public final String getId() {
        return "CDV-SC-3-9";
    }
}
