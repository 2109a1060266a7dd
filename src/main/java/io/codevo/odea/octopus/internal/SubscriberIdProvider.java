package io.codevo.odea.octopus.internal;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import unnamed.InfoValue;
import unnamed.PackageInfoKeys;
import unnamed.PermissionAnnotation;
import unnamed.PermissionUtils;
import unnamed.ProviderAnnotation;
import unnamed.ProviderAnnotation2;
import unnamed.MinSdkAnnotation;

/**
 * Reports the subscriber id as a single value.
 */
@ProviderAnnotation
@MinSdkAnnotation(to = Build.VERSION_CODES.P)
@ProviderAnnotation2
@PermissionAnnotation(Manifest.permission.READ_PHONE_STATE)
public class SubscriberIdProvider implements ValueProvider {

    public final Context appContext;

    public SubscriberIdProvider(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public final void perform(Callback2 callback) {

        Context context = this.appContext;
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // The id is read only below Q and only with READ_PHONE_STATE. A missing manager, a newer
        // version or a missing permission all report failure. If the platform returns null, that
        // null is still reported as success.
        if (telephonyManager != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && PermissionUtils.hasPermissions(context, Manifest.permission.READ_PHONE_STATE)) {

            InfoValue value = new InfoValue(telephonyManager.getSubscriberId());
            ((ResultReporter) callback).onSuccess(value);
            return;
        }
        Exception exception = new Exception((String) PackageInfoKeys.subscriberIdError.get());
        ((ResultReporter) callback).onFailure(exception);
    }

    @Override
    public final String getKey() {
        return (String) PackageInfoKeys.subscriberIdKey.get();
    }

}
