/*
 * Turns a completed AAID task result into an InfoValue holding the ID and reports success. The
 * cast to AAIDResult assumes the listener is attached only to getAAID tasks, as in
 * HuaweiAaidProvider.
 */
package io.codevo.odea.octopus.internal;

import com.huawei.hms.aaid.entity.AAIDResult;

import unnamed.InfoValue;
import unnamed.OnSuccessListener;

public final class HuaweiAaidSuccessListener implements OnSuccessListener {
  public final ValueProvider.Callback2 callback;

  public HuaweiAaidSuccessListener(ValueProvider.Callback2 cb) {
    this.callback = cb;
  }

  @Override
  public final void onSuccess(Object r) {
    AAIDResult aaid = (AAIDResult) r;
    InfoValue result = new InfoValue(aaid.getId());
    ((ResultReporter) callback).onSuccess(result);
  }
}
