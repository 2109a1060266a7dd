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
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pure-Java behaviour, for the JVM, of the React Native bridge classes that need React Native's
 * native library: Arguments hands out JavaOnlyMap/JavaOnlyArray, a native map or array keeps its
 * entries in a JavaOnlyMap/JavaOnlyArray, and the native library is not loaded. Registered for every test in robolectric.properties.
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

    /** A bridge map's or array's values as plain Java maps and lists, nested ones too (as React Native's toHashMap gives them). */
    public static Object plain(Object value) {
        if (value instanceof NativeMap) {
            value = ((ShadowNativeMap) Shadow.extract(value)).map;
        } else if (value instanceof NativeArray) {
            value = ((ShadowNativeArray) Shadow.extract(value)).array;
        }
        if (value instanceof JavaOnlyMap) {
            HashMap<String, Object> map = new HashMap<>(((JavaOnlyMap) value).toHashMap());
            map.replaceAll((key, item) -> plain(item));
            return map;
        }
        if (value instanceof JavaOnlyArray) {
            ArrayList<Object> list = new ArrayList<>(((JavaOnlyArray) value).toArrayList());
            list.replaceAll(ReactBridgeShadows::plain);
            return list;
        }
        return value;
    }

    /** The entries that a native map keeps, as JavaOnlyMap holds them. */
    private static JavaOnlyMap entries(ReadableMap source) {
        return source instanceof NativeMap ? ((ShadowNativeMap) Shadow.extract(source)).map : (JavaOnlyMap) source;
    }

    @Implements(NativeMap.class)
    public static class ShadowNativeMap {
        public final JavaOnlyMap map = new JavaOnlyMap();

        @Implementation
        public String toString() {
            return map.toString();
        }
    }

    /** React Native's own getters and toHashMap read a native map through these three; numbers come as doubles. */
    @Implements(ReadableNativeMap.class)
    public static class ShadowReadableNativeMap extends ShadowNativeMap {
        @Implementation
        protected String[] importKeys() {
            return new java.util.TreeSet<>(map.toHashMap().keySet()).toArray(new String[0]);
        }

        @Implementation
        protected Object[] importValues() {
            String[] keys = importKeys();
            Object[] values = new Object[keys.length];
            for (int i = 0; i < keys.length; i++) {
                Object value = map.toHashMap().get(keys[i]);
                values[i] = value instanceof Number ? (Object) ((Number) value).doubleValue() : value;
            }
            return values;
        }

        @Implementation
        protected Object[] importTypes() {
            String[] keys = importKeys();
            Object[] types = new Object[keys.length];
            for (int i = 0; i < keys.length; i++) {
                types[i] = map.getType(keys[i]);
            }
            return types;
        }
    }

    @Implements(WritableNativeMap.class)
    public static class ShadowWritableNativeMap extends ShadowReadableNativeMap {
        @Implementation
        protected static HybridData initHybrid() {
            return null;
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

        @Implementation
        protected void merge(ReadableMap source) {
            map.merge(entries(source));
        }
    }

    @Implements(NativeArray.class)
    public static class ShadowNativeArray {
        public final JavaOnlyArray array = new JavaOnlyArray();

        @Implementation
        public String toString() {
            return array.toString();
        }
    }

    @Implements(ReadableNativeArray.class)
    public static class ShadowReadableNativeArray extends ShadowNativeArray {
        @Implementation
        protected Object[] importArray() {
            Object[] values = array.toArrayList().toArray();
            for (int i = 0; i < values.length; i++) {
                values[i] = values[i] instanceof Number ? (Object) ((Number) values[i]).doubleValue() : values[i];
            }
            return values;
        }

        @Implementation
        protected Object[] importTypeArray() {
            Object[] types = new Object[array.size()];
            for (int i = 0; i < types.length; i++) {
                types[i] = array.getType(i);
            }
            return types;
        }
    }

    @Implements(WritableNativeArray.class)
    public static class ShadowWritableNativeArray extends ShadowReadableNativeArray {
        @Implementation
        protected static HybridData initHybrid() {
            return null;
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
