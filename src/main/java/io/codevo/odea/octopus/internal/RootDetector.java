/*
 * Finds the package that installed this app, looks up that installer's package information and
 * maps its installer to an InstallerSource. It then emits an AppStoreInfo whose flag is true only
 * for a recognised source. The lookup result is included in both cases.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;

import unnamed.CollectorBase;
import unnamed.DetectorKeys;
import unnamed.PackageInfoResult;
import unnamed.PackageLookup;
import unnamed.ResultCallback3;
import unnamed.StringUtils;

/**
 * Detects the installation source of the app.
 */
public final class RootDetector extends CollectorBase {

  public final Context context;

  public RootDetector(Context context) {
    this.context = context;
  }

  @Override
  public final String getId() {
    return (String) DetectorKeys.installerCheckId.deserialize();
  }

  @Override
  public final void runCheck(final Check.Emitter callback) {

    String installerPackage = PackageUtils.getInstallerPackage(this.context, context.getPackageName());

    // A null or empty installer name is replaced before lookup, so the lookup always receives a
    // non-null name.
    PackageInfoResult lookupResult = PackageLookup.from(
        PackageUtils.getPackageInfoSafe(this.context,
            StringUtils.isNullOrEmpty(installerPackage) ? "" : installerPackage)).toResult();

    final AppStoreInfo.InstallerSource installerSource = AppStoreInfo.InstallerSource.fromInstaller(lookupResult.installer);

    AppStoreInfo appStoreInfo;

    // A null, NULL or UNKNOWN source gives false; any other source gives true.
    if (installerSource == null || installerSource == AppStoreInfo.InstallerSource.NULL
        || installerSource == AppStoreInfo.InstallerSource.UNKNOWN) {

      appStoreInfo = new AppStoreInfo(false, lookupResult);
      ((ResultCallback3) callback).emit(appStoreInfo);

    } else {

      appStoreInfo = new AppStoreInfo(true, lookupResult);
      ((ResultCallback3) callback).emit(appStoreInfo);

    }

  }

}
