/*
 * Reports the device IMEI through the value callback. It fails with an encoded message when the
 * telephony service is missing, when the API level is 29 or higher, or when READ_PHONE_STATE is
 * not granted.
 */
package io.codevo.odea.octopus.internal;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import unnamed.InfoValue;
import unnamed.MinSdkAnnotation;
import unnamed.PermissionAnnotation;
import unnamed.PermissionUtils;
import unnamed.ProviderAnnotation2;
import unnamed.ResultHolder2;

@PermissionAnnotation(android.Manifest.permission.READ_PHONE_STATE)
@ProviderAnnotation2
@MinSdkAnnotation(to = Build.VERSION_CODES.P) // hidden from version 10 (29) on; getImei() is used from version 8 (26)
public class ImeiProvider implements ValueProvider {

    @NonNull
    public final Context context;

    public ImeiProvider(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public final String getKey() {
        return (String) ResultHolder2.imeiKey.deserialize();
    }

    @Override
    public final void perform(@NonNull Callback2 callback) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // All three failure cases share one message, so a caller cannot tell them apart; the
        // API-level cut-off matches the P upper bound in the MinSdk annotation.
        if (telephonyManager == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            ((ValueCallback) callback).onFailure(new Exception((String) ResultHolder2.imeiErrorMessage.deserialize()));
        } else {
            // getImei() exists from API 26 (O) on, so older levels fall back to getDeviceId().
            String deviceID = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? telephonyManager.getImei() : telephonyManager.getDeviceId();
            ((ValueCallback) callback).onSuccess(new InfoValue(deviceID));
        }

    }
}
