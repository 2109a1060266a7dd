package com.dratelix.odeabank.start;

import android.content.Context;

import com.facebook.jni.HybridData;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeArray;
import com.facebook.react.bridge.NativeMap;
import com.facebook.react.bridge.ReactBridge;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pure-Java behaviour, for the JVM, of the React Native bridge classes that need React Native's
 * native library: Arguments hands out JavaOnlyMap/JavaOnlyArray, a WritableNativeMap keeps its
 * entries in a JavaOnlyMap and a WritableNativeArray in a JavaOnlyArray, and the native library is not loaded. Registered for every test in robolectric.properties.
 */
public final class ReactBridgeShadows {
    private ReactBridgeShadows() {
    }

    @Implements(Arguments.class)
    public static class ShadowArguments {
        @Implementation
        protected static WritableMap createMap() {
            return new JavaOnlyMap();
        }

        @Implementation
        protected static WritableArray createArray() {
            return new JavaOnlyArray();
        }
    }

    /** The bridge classes load React Native's native library through this; the JVM has none. */
    @Implements(ReactBridge.class)
    public static class ShadowReactBridge {
        @Implementation
        protected static void staticInit() {
        }
    }

    /** MainApplication starts SoLoader; under Robolectric the app has no native library directory to search. */
    @Implements(SoLoader.class)
    public static class ShadowSoLoader {
        @Implementation
        protected static void init(Context context, boolean nativeExopackage) {
        }
    }

    @Implements(NativeMap.class)
    public static class ShadowNativeMap {
        public final JavaOnlyMap map = new JavaOnlyMap();

        @Implementation
        protected void __constructor__(HybridData hybridData) {
        }

        @Implementation
        public String toString() {
            return map.toString();
        }
    }

    @Implements(ReadableNativeMap.class)
    public static class ShadowReadableNativeMap extends ShadowNativeMap {
        @Implementation
        protected void __constructor__(HybridData hybridData) {
        }

        @Implementation
        protected HashMap<String, Object> toHashMap() {
            return map.toHashMap();
        }
    }

    @Implements(WritableNativeMap.class)
    public static class ShadowWritableNativeMap extends ShadowReadableNativeMap {
        @Implementation
        protected void __constructor__() {
        }

        @Implementation
        protected void putBoolean(String key, boolean value) {
            map.putBoolean(key, value);
        }

        @Implementation
        protected void putDouble(String key, double value) {
            map.putDouble(key, value);
        }

        @Implementation
        protected void putInt(String key, int value) {
            map.putInt(key, value);
        }

        @Implementation
        protected void putNull(String key) {
            map.putNull(key);
        }

        @Implementation
        protected void putString(String key, String value) {
            map.putString(key, value);
        }

        @Implementation
        protected void putMap(String key, ReadableMap value) {
            map.putMap(key, value);
        }

        @Implementation
        protected void putArray(String key, ReadableArray value) {
            map.putArray(key, value);
        }
    }

    @Implements(NativeArray.class)
    public static class ShadowNativeArray {
        public final JavaOnlyArray array = new JavaOnlyArray();

        @Implementation
        protected void __constructor__(HybridData hybridData) {
        }

        @Implementation
        public String toString() {
            return array.toString();
        }
    }

    @Implements(ReadableNativeArray.class)
    public static class ShadowReadableNativeArray extends ShadowNativeArray {
        @Implementation
        protected void __constructor__(HybridData hybridData) {
        }

        @Implementation
        protected int size() {
            return array.size();
        }

        @Implementation
        protected ArrayList<Object> toArrayList() {
            return array.toArrayList();
        }
    }

    @Implements(WritableNativeArray.class)
    public static class ShadowWritableNativeArray extends ShadowReadableNativeArray {
        @Implementation
        protected void __constructor__() {
        }

        @Implementation
        protected void pushBoolean(boolean value) {
            array.pushBoolean(value);
        }

        @Implementation
        protected void pushDouble(double value) {
            array.pushDouble(value);
        }

        @Implementation
        protected void pushInt(int value) {
            array.pushInt(value);
        }

        @Implementation
        protected void pushNull() {
            array.pushNull();
        }

        @Implementation
        protected void pushString(String value) {
            array.pushString(value);
        }

        @Implementation
        protected void pushMap(ReadableMap value) {
            array.pushMap(value);
        }

        @Implementation
        protected void pushArray(ReadableArray value) {
            array.pushArray(value);
        }
    }
}
