/*
 * Reports the current WiFi connection as a map. perform checks for the wifi service and
 * ACCESS_WIFI_STATE, requires a completed supplicant state, then fills a WifiDetails with signal,
 * IPv4 address and, when allowed, SSID and BSSID before mapping it. isAvailable repeats the same
 * service and permission test, so callers can skip a run that would fail for that reason.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.util.Locale;

import unnamed.InfoValue;
import unnamed.NetworkAware;
import unnamed.PermissionUtils;
import unnamed.ProviderAnnotation3;
import unnamed.StringKeys;
import unnamed.StringSlicer;
import unnamed.WifiDetails;
import unnamed.WifiInfoMapper;

/**
 * Collects details of the WiFi network the device is currently connected to: the signal
 * strength, the IP address and, when location access allows it, the SSID and BSSID.
 * <p>
 * The details are obtained using {@link WifiManager#getConnectionInfo}.
 */
@ProviderAnnotation3
public class WifiInfoCollector implements ValueProvider, NetworkAware {

    public final Context context;
    public final WifiManager wifiManager;
    /**
     * Overwritten by every perform call with the latest connection info.
     */
    public WifiInfo wifiInfo;

    public WifiInfoCollector(Context context) {
        this.context = context;
        // The application context is used to get the system service; the manager may be null,
        // which both perform and isAvailable check.
        wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public final void perform(Callback2 callback) throws Exception {
        if (wifiManager == null || !PermissionUtils.hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
            callback.onFailure(new Exception((String) StringKeys.ERROR_NO_PERMISSION.deserialize()));
            return;
        }
        wifiInfo = wifiManager.getConnectionInfo();
        // Any state other than COMPLETED is reported as a not-connected failure rather than as
        // partial data.
        if (SupplicantState.COMPLETED.equals(wifiInfo.getSupplicantState())) {
            final WifiDetails wifiVm = new WifiDetails();
            wifiVm.rssi = wifiInfo != null ? wifiInfo.getRssi() : null;

            String ipAddress = null;
            try {
                if (wifiInfo != null) {
                    int wifiInfoIp = wifiInfo.getIpAddress();
                    ipAddress = String.format(
                            Locale.US, "%d.%d.%d.%d",
                            (wifiInfoIp & 0xff),
                            (wifiInfoIp >> 8 & 0xff),
                            (wifiInfoIp >> 16 & 0xff),
                            (wifiInfoIp >> 24 & 0xff)
                    );
                }
            } catch (Throwable ignored) {
            }
            wifiVm.ipAddress = ipAddress;

            // SSID and BSSID need location access from API 27 on
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1
                    || PermissionUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
                String ssid = null;
                if (wifiInfo != null) {
                    ssid = wifiInfo.getSSID();
                    // Only a name that starts and ends with a double quote, with at least one
                    // character between, is sliced with offsets 1 and 1; other names pass through
                    // unchanged.
                    if (ssid.matches("^\".+\"$")) {
                        ssid = StringSlicer.slice(ssid, 1, 1);
                    }
                }
                wifiVm.ssid = ssid;

                wifiVm.bssid = wifiInfo != null ? wifiInfo.getBSSID() : null;
            }
            // Fields skipped for lack of location access stay unset in the details passed to the
            // mapper.
            callback.onSuccess(
                    new InfoValue(new WifiInfoMapper(wifiVm).toMap())
            );
        } else {
            callback.onFailure(new Exception((String) StringKeys.ERROR_NOT_CONNECTED.deserialize()));
        }
    }

    @Override
    public final boolean isAvailable() {
        return wifiManager != null
                && PermissionUtils.hasPermissions(context, new String[]{"android.permission.ACCESS_WIFI_STATE"});
    }


    @Override
    public final String getKey() {
        return (String) StringKeys.WIFI_ID.deserialize();
    }
}
