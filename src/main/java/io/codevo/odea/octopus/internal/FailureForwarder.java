/*
 * Passes failures from a FailureCallback on to a ValueProvider.Callback2 by casting it to
 * ResultReporter; a callback of any other type throws ClassCastException.
 */
package io.codevo.odea.octopus.internal;

import unnamed.FailureCallback;

public final class FailureForwarder implements FailureCallback {
  public final ValueProvider.Callback2 callback;

  public FailureForwarder(ValueProvider.Callback2 callback) {
    this.callback = callback;
  }

  @Override
  public final void onFailure(Exception t) {
    ((ResultReporter) callback).onFailure(t);
  }
}
