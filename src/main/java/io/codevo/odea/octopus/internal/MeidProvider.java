/*
 * Reports the device MEID from TelephonyManager to the callback, always as exactly one success or
 * one failure. The annotations declare the supported range O to P and the READ_PHONE_STATE
 * permission, and perform checks both again at run time before reading.
 */
package io.codevo.odea.octopus.internal;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import unnamed.ErrorMessages;
import unnamed.InfoValue;
import unnamed.MinSdkAnnotation;
import unnamed.PermissionAnnotation;
import unnamed.PermissionUtils;
import unnamed.ProviderAnnotation;
import unnamed.ProviderAnnotation2;

@ProviderAnnotation
@MinSdkAnnotation(from = Build.VERSION_CODES.O, to = Build.VERSION_CODES.P)
@ProviderAnnotation2
@PermissionAnnotation(Manifest.permission.READ_PHONE_STATE)
public class MeidProvider implements ValueProvider {

    public final Context context;

    public MeidProvider(Context context) {
        this.context = context;
    }

    @Override
    public final void perform(final ValueProvider.Callback2 callback) {
        final Context context = this.context;
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // Fails when there is no telephony service, when the API level is Q (29) or higher, or
        // when the permission is missing. On API 29, for example, it fails without calling the
        // manager.
        if (manager == null || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE))) {
            Exception e = new Exception((String) ErrorMessages.unavailableMessage.deserialize());
            ((ResultReporter)callback).onFailure(e);
            // The early return keeps the callback from also receiving a success.
            return;
        }

        // Only API levels 26 through 28 get here. getMeid may return null when no MEID exists, and
        // that null is wrapped unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            @SuppressWarnings("deprecation")
            String val = manager.getMeid();
            InfoValue result = new InfoValue(val);
            ((ResultReporter)callback).onSuccess(result);
        } else {
            // Below O (26), the failure carries the too-low-SDK message.
            Exception e = new Exception((String) ErrorMessages.sdkTooLowMessage.deserialize());
            ((ResultReporter)callback).onFailure(e);
        }
    }

    @Override
    public final String getKey() {
        return (String) ErrorMessages.meidKey.deserialize();
    }

}
