package com.valranix.appconnect.sdk.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.valranix.appconnect.sdk.internal.StringBuilderFactory;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.logging.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.logging.Logger;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;

import unnamed.StringConcat;

/**
 * Converts objects to and from json representation.
 */
public class AppConnectJsonConverter {

    /**
     * Instance of {@link AppConnectJsonConverter}
     */
    private static volatile AppConnectJsonConverter instance;

    /**
     * An adapter provider to allow retrieval of adapters.
     */
    private final MoshiAdapterProvider adapterProvider;

    /**
     * Logger instance to use in logging operations.
     */
    private final Logger logger;

    /**
     * Constructor open for tests so the adapter provider and logger can be injected; other callers
     * use getInstance.
     */
    @VisibleForTesting
    public AppConnectJsonConverter(@NonNull MoshiAdapterProvider adapterProvider,
                     @NonNull ConnectTaggedLog logger) {
        this.adapterProvider = adapterProvider;
        this.logger = logger;
    }

    /**
     * Returns instance of this converter.
     *
     * @return instance of this class.
     */
    public static synchronized AppConnectJsonConverter getInstance() {
        // Built lazily on first call; the method is synchronized, so only one converter is ever
        // created.
        if (instance == null) {
            instance = new AppConnectJsonConverter(
                    new MoshiAdapterProvider(
                            MoshiProvider.getMoshi(),
                            new ConnectTaggedLog(ConnectCommonLog.getInstance(), "JsonAdapterProvider")),
                    new ConnectTaggedLog(ConnectCommonLog.getInstance(), "JsonConverter")
            );
        }

        return instance;
    }

    /**
     * Converts a json representation to its corresponding object
     * of type of {@param tClass}
     *
     * @param json   json representation of object
     * @param tClass the class that json must be represented with
     * @param <T>    generic type of the return
     * @return object representation of json
     */
    @Nullable
    public <T> T fromJson(@Nullable String json, @NonNull Class<T> tClass) {
        // Both null and empty input return null without looking up an adapter.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JsonAdapter<T> jsonAdapter = adapterProvider.createAdapter(tClass);
            // A type with no adapter yields null instead of an exception.
            if (jsonAdapter == null) {
                return null;
            }

            return jsonAdapter.fromJson(json);
        } catch (IOException e) {
            logger.error(
                    "Could not convert json string to type " + tClass,
                    e.toString());
            return null;
        }
    }

    /**
     * Generates json representation of given object.
     *
     * @param object target object to serialize
     * @return JSON representation of specified object.
     */
    @Nullable
    public String toJson(@Nullable Object object) {
        if (object == null) {
            return null;
        }
        // getClass() gives the raw runtime class, so generic type arguments are lost; use the Type
        // overload for parameterized types such as lists.
        return this.toJson(object, object.getClass());
    }

    /**
     * Generates json representation of given object.
     *
     * @param object target object to serialize
     * @return JSON representation of specified object.
     */
    @Nullable
    public String toJson(@Nullable Object object, @NonNull Type type) {
        if (object == null) {
            return null;
        }

        try {
            JsonAdapter jsonAdapter = adapterProvider.createAdapter(type);
            if (jsonAdapter == null) {
                return null;
            }
            return jsonAdapter.toJson(object);
        } catch (Exception e) {
            logger.error("Could not convert object to json", e.toString());
            return null;
        }
    }

    /**
     * Converts a json representation to its corresponding object
     * of type of {@param type}
     *
     * @param json json string for conversion.
     * @param type targeted type for conversion
     * @return converted object.
     */
    @Nullable
    public Object fromJson(@Nullable String json, @NonNull Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        try {
            JsonAdapter jsonAdapter = adapterProvider.createAdapter(type);
            if (jsonAdapter == null) {
                return null;
            }
            return jsonAdapter.fromJson(json);
        } catch (IOException e) {
            logger.error(
                    "Could not convert json string to type " + type,
                    e.toString());
            return null;
        }
    }

    /**
     * Generates json representation of given object.
     *
     * @param jsonWriter {@link JsonWriter} to write
     * @param object     target object to serialize
     */
    public <T> void toJson(@NonNull JsonWriter jsonWriter,
                           @NonNull T object,
                           @NonNull Class<T> tClass) {
        // Nothing is written when no adapter exists, and write errors are only logged, so the
        // caller cannot tell either case from success.
        try {
            JsonAdapter<T> jsonAdapter = adapterProvider.createAdapter(tClass);
            if (jsonAdapter == null) {
                return;
            }
            jsonAdapter.toJson(jsonWriter, object);
        } catch (IOException e) {
            logger.error(
                    StringBuilderFactory.newBuilder("Could not convert ")
                            .append(object.getClass())
                            .append(" to json").toString(),
                    e);
        }
    }

    /**
     * Converts a stream representation to its corresponding object
     * of type of {@param tClass}
     *
     * @param jsonReader stream of json reader.
     * @param tClass     the class that json must be represented with
     * @param <T>        generic type of the return
     * @return object representation of json
     */
    @Nullable
    public <T> T fromJson(@NonNull JsonReader jsonReader, @NonNull Class<T> tClass) {
        try {
            JsonAdapter<T> jsonAdapter = adapterProvider.createAdapter(tClass);
            if (jsonAdapter == null) {
                return null;
            }
            // Reads from the reader's current position and advances it.
            return jsonAdapter.fromJson(jsonReader);
        } catch (IOException e) {
            logger.error(StringConcat.plus("Could not convert json to ", tClass), e.toString());
            return null;
        }
    }
}
