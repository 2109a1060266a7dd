/*
 * Reports the SIM serial number through the callback, or a failure when it can't be read. perform
 * checks the annotation conditions again at run time. A missing TelephonyManager, API level 29 or
 * above, or a missing READ_PHONE_STATE permission each lead to onFailure with the same message.
 */
package io.codevo.odea.octopus.internal;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import unnamed.GeneralUtils;
import unnamed.InfoValue;
import unnamed.MinSdkAnnotation;
import unnamed.PermissionAnnotation;
import unnamed.PermissionUtils;
import unnamed.ProviderAnnotation2;

@PermissionAnnotation(Manifest.permission.READ_PHONE_STATE)
@MinSdkAnnotation(to = Build.VERSION_CODES.P)
@ProviderAnnotation2
public class SimSerialProvider implements ValueProvider {
    public final Context context;

    public SimSerialProvider(Context context) {
        this.context = context;
    }

    @Override
    public void perform(Callback2 callback) {
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The limit of 29 matches MinSdkAnnotation(to = P): P is level 28, the last level allowed.
        // From level 29 on, ordinary apps can't read this identifier.
        if(tm == null || (Build.VERSION.SDK_INT >= 29) || !( PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE))) {
            final Exception callbackE = new Exception(((String) GeneralUtils.ENCRYPTED_CONSTANT_17.get()));
            callback.onFailure(callbackE);
            return;
        }

        // The serial may be null, for example with no SIM present, and is passed on unchanged.
        final InfoValue infoValue = new InfoValue(tm.getSimSerialNumber());
        callback.onSuccess(infoValue);
    }

    @Override
    public String getKey() {
        return ((String) GeneralUtils.ENCRYPTED_CONSTANT_16.get());
    }
}
