/*
 * Supplies the device serial as an InfoValue under ListUtils.serialKey, and reports a failure
 * where the serial cannot be read.
 */
package io.codevo.odea.octopus.internal;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import unnamed.InfoValue;
import unnamed.ListUtils;
import unnamed.MinSdkAnnotation;
import unnamed.PermissionAnnotation;
import unnamed.PermissionUtils;
import unnamed.ProviderAnnotation;
import unnamed.ProviderAnnotation2;

@SuppressWarnings({"unused", "deprecation"})
@ProviderAnnotation
@MinSdkAnnotation(to = Build.VERSION_CODES.P)
@ProviderAnnotation2
@PermissionAnnotation(value = Manifest.permission.READ_PHONE_STATE, apiGte = Build.VERSION_CODES.O)
public class DeviceSerialProvider implements ValueProvider {

    public final Context context;

    /**
     * Instantiates a new Device serial provider.
     *
     * @param context the context
     */
    public DeviceSerialProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getKey() {
        String key = ListUtils.serialKey.getValue();
        return key;
    }

    @Override
    public final void perform(Callback2 callback) {
        int apiLevel;
        String serial;
        apiLevel = Build.VERSION.SDK_INT;
        // API 29 and up always fails without trying to read the serial.
        if (apiLevel >= Build.VERSION_CODES.Q) {
            Exception e = new Exception(ListUtils.serialUnavailableError.getValue());
            ((ResultReporter) callback).onFailure(e);
        } else {
            // API 26 to 28 must hold READ_PHONE_STATE before Build.getSerial is called. Without
            // it, the failure is reported and the method returns.
            if (apiLevel >= Build.VERSION_CODES.O) {
                String[] paths = {Manifest.permission.READ_PHONE_STATE};
                if (!PermissionUtils.hasPermissions(context, paths)) {
                    Exception e = new Exception(ListUtils.permissionDeniedError.getValue());
                    ((ResultReporter) callback).onFailure(e);
                    return;
                }
                serial = Build.getSerial();
            } else {
                // Below API 26 the deprecated Build.SERIAL field is read with no permission check.
                serial = Build.SERIAL;
            }
            // Every branch that reaches here reports success, whatever string the platform
            // returned.
            InfoValue info = new InfoValue(serial);
            ((ResultReporter) callback).onSuccess(info);
        }
    }
}
