/*
 * On success, creates an instance of the configured class through its declared no-argument
 * constructor and hands it the JSONObject. The listener is then stored in the ArrayStore. A
 * missing constructor, a type that is not a JsonResultListener, or an exception in onResult goes
 * to setException instead. The JSONObject cast happens before the try block, so a non-JSON
 * argument throws from onSuccess itself.
 */
package io.codevo.odea.octopus.internal;

import java.lang.reflect.Constructor;

import org.json.JSONObject;

import unnamed.ArrayStore;
import unnamed.SuccessListener;

/**
 * Dynamically instantiates result listener via reflection.
 */
public final class ReflectiveResultHandler implements SuccessListener {

  public final Class type;
  public final ArrayStore callback;

  public ReflectiveResultHandler(Class t, ArrayStore cb) {
    this.type = t;
    this.callback = cb;
  }

  @Override
  public final void onSuccess(Object t) {
    JSONObject data = (JSONObject) t;
    ArrayStore cb = callback;
    try {
      final Constructor<?> ctor = type.getDeclaredConstructor();
      // Making the constructor accessible lets private or package-private constructors be used;
      // accessibility is turned back off after creation.
      ctor.setAccessible(true);
      JsonResultListener listener = (JsonResultListener) ctor.newInstance();
      ctor.setAccessible(false);
      listener.onResult(data);
      cb.setResult(listener);
    } catch (Exception e) {
      cb.setException(e);
    } catch (Throwable t2) {
      // Non-Exception throwables are wrapped so that the store always receives an Exception.
      cb.setException(new Exception(t2));
    }
  }
}
