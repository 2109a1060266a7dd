package com.valranix.dataroid.reactnative;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.NativeMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReactBridge;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Test-side shadows: React Native's native maps and arrays keep their values in Java, so the
 * bridge's answers can be read on the JVM.
 */
public final class NativeMapShadows {
    private NativeMapShadows() {
    }

    /** The native library is not loaded. */
    @Implements(value = ReactBridge.class, isInAndroidSdk = false)
    public static class ShadowReactBridge {
        @Implementation
        protected static void staticInit() {
        }
    }

    @Implements(value = NativeMap.class, isInAndroidSdk = false)
    public static class ShadowNativeMap {
        final LinkedHashMap<String, Object> values = new LinkedHashMap<>();
    }

    @Implements(value = ReadableNativeMap.class, isInAndroidSdk = false)
    public static class ShadowReadableNativeMap extends ShadowNativeMap {
        @Implementation
        protected HashMap<String, Object> toHashMap() {
            return new HashMap<>(values);
        }
    }

    @Implements(value = WritableNativeMap.class, isInAndroidSdk = false)
    public static class ShadowWritableNativeMap extends ShadowReadableNativeMap {
        @Implementation
        protected static HybridData initHybrid() {
            return null;
        }

        @Implementation
        protected void putBoolean(String key, boolean value) {
            values.put(key, value);
        }

        @Implementation
        protected void putDouble(String key, double value) {
            values.put(key, value);
        }

        @Implementation
        protected void putInt(String key, int value) {
            values.put(key, value);
        }

        @Implementation
        protected void putNull(String key) {
            values.put(key, null);
        }

        @Implementation
        protected void putString(String key, String value) {
            values.put(key, value);
        }

        @Implementation
        protected void putMap(String key, ReadableMap value) {
            values.put(key, value == null ? null : value.toHashMap());
        }

        @Implementation
        protected void putArray(String key, ReadableArray value) {
            values.put(key, value == null ? null : value.toArrayList());
        }

        @Implementation
        protected void merge(ReadableMap source) {
            values.putAll(source.toHashMap());
        }
    }

    @Implements(value = NativeArray.class, isInAndroidSdk = false)
    public static class ShadowNativeArray {
        final ArrayList<Object> values = new ArrayList<>();
    }

    @Implements(value = ReadableNativeArray.class, isInAndroidSdk = false)
    public static class ShadowReadableNativeArray extends ShadowNativeArray {
        @Implementation
        protected ArrayList<Object> toArrayList() {
            return new ArrayList<>(values);
        }
    }

    @Implements(value = WritableNativeArray.class, isInAndroidSdk = false)
    public static class ShadowWritableNativeArray extends ShadowReadableNativeArray {
        @Implementation
        protected static HybridData initHybrid() {
            return null;
        }

        @Implementation
        protected void pushMap(ReadableMap map) {
            values.add(map == null ? null : map.toHashMap());
        }

        @Implementation
        protected void pushString(String value) {
            values.add(value);
        }
    }
}
