/*
 * Reports when this app's package was last updated, taken from PackageInfo.lastUpdateTime in
 * milliseconds since the epoch. If PackageInfoUtils returns no package info, the call fails
 * through the callback instead.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import unnamed.ProviderAnnotation;
import unnamed.PackageInfoKeys;
import unnamed.InfoValue;
import unnamed.ProviderAnnotation2;
import unnamed.PackageInfoUtils;

@ProviderAnnotation
@ProviderAnnotation2
public class PackageUpdateTimeProvider implements ValueProvider {
  public final Context context;

  public PackageUpdateTimeProvider(Context context) {
    this.context = context;
  }

  @Override
  public final String getKey() {
    return (String) PackageInfoKeys.updateTimeKey.deserialize();
  }

  @Override
  public final void perform(ValueProvider.Callback2 callback) {
    PackageInfo packageInfo = PackageInfoUtils.getPackageInfo(context);
    if (packageInfo == null) {
      ((ProviderCallback) callback).onFailure(new Exception((String) PackageInfoKeys.packageInfoMissing.deserialize()));
      return;
    }
    ((ProviderCallback) callback).onSuccess(new InfoValue(Long.valueOf(packageInfo.lastUpdateTime)));
  }
}
