/*
 * Used by HuaweiAaidProvider as the failure listener on the AAID task; it forwards the exception
 * to the callback cast to ResultReporter.
 */
package io.codevo.odea.octopus.internal;

import unnamed.OnFailureListener;

public final class HuaweiAaidFailureListener implements OnFailureListener {
  public final ValueProvider.Callback2 callback;

  public HuaweiAaidFailureListener(ValueProvider.Callback2 cb) {
    this.callback = cb;
  }

  @Override
  public final void onFailure(Exception e) {
    ((ResultReporter) callback).onFailure(e);
  }
}
