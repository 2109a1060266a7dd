/*
 * Forwards a failure to an ArrayStore via setException, the counterpart of
 * ReflectiveResultHandler, which stores successes in the same kind of store.
 */
package io.codevo.odea.octopus.internal;

import unnamed.ArrayStore;
import unnamed.FailureListener;

public final class FailureCallbackAdapter implements FailureListener {
  public final ArrayStore callback;

  public FailureCallbackAdapter(ArrayStore cb) {
    this.callback = cb;
  }

  @Override
  public final void onFailure(Exception e) {
    callback.setException(e);
  }

}
