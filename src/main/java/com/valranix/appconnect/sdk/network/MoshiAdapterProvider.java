package com.valranix.appconnect.sdk.network;

import com.valranix.appconnect.sdk.util.logging.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.logging.Logger;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;

/**
 * Provides JsonAdapter objects wrapping functionality in {@link Moshi}
 * so as to eliminate exceptions when creating JsonAdapter.
 */
final class MoshiAdapterProvider {

  /**
   * A Moshi instance.
   */
  private final Moshi moshi;

  /**
   * A {@link ConnectTaggedLog} implementation.
   */
  private final Logger logger;

  /**
   * Initializes instances of {@link MoshiAdapterProvider}.
   *
   * @param moshi A {@link Moshi} instance.
   * @param logger A {@link ConnectTaggedLog} implementation.
   */
  public MoshiAdapterProvider(Moshi moshi, ConnectTaggedLog logger) {
    // Only the constructor requires a ConnectTaggedLog; it is stored and used as a plain Logger.
    this.moshi = moshi;
    this.logger = logger;
  }

  /**
   * Creates a JsonAdapter for the requested type parameter instance. Logs
   * and eliminates any exceptions internally.
   *
   * @param type the type to create the adapter for.
   *
   * @param <T> Class of type parameter.
   *
   * @return created JsonAdapter or null if an error occurred.
   */
  public <T> JsonAdapter<T> createAdapter(Type type) {
    // Any exception from Moshi is caught and logged, so callers get null instead of an exception
    // and must check for null before using the adapter.
    try {
      return moshi.adapter(type);
    } catch (Exception exception) {
      // Only the exception's toString is logged, so the stack trace is not kept.
      logger.error("Could not create adapter for type " + type, exception.toString());
    }

    return null;
  }

  /**
   * Creates a JsonAdapter for the requested class parameter instance. Logs
   * and eliminates any exceptions internally.
   *
   * @param clazz a class instance which is used for encoding into JSON.
   *
   * @param <T> Class of type parameter.
   *
   * @return created JsonAdapter or null if an error occurred.
   */
  public <T> JsonAdapter<T> createAdapter(Class<T> clazz) {
    // Same contract as the Type overload: failure is logged and null is returned.
    try {
      return moshi.adapter(clazz);
    } catch (Exception exception) {
      logger.error("Could not create adapter for class " + clazz, exception.toString());
    }

    return null;
  }
}
