/*
 * Reports the connected Wi-Fi network name when it contains a fixed pattern, and otherwise emits
 * an empty result. collect first requires the ACCESS_WIFI_STATE permission and a WifiManager, and
 * returns the empty result early if either is missing. It then reads the SSID from the current
 * connection info. Every path emits exactly one result.
 */
package io.codevo.odea.octopus.internal;

import static android.Manifest.permission.ACCESS_WIFI_STATE;
import static android.content.Context.WIFI_SERVICE;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.IbanValidator;
import unnamed.PermissionHelper;
import unnamed.ProviderBase;
import unnamed.ProviderResult;
import unnamed.ResultEntry;
import unnamed.WifiCheckStrings;

public final class WifiSsidCheck extends ProviderBase {

    public final Context context;

    public WifiSsidCheck(Context context) {
        this.context = context;
    }

    @Override
    public String getId() {
        return ((String) IbanValidator.blobU.get());
    }

    @Override
    public void collect(Check.Emitter<ProviderResult> emitter) {
        // Starting from denied means that a permission check that throws counts the same as a
        // refusal.
        int hasPermission = PackageManager.PERMISSION_DENIED;

        try {
            hasPermission = PermissionHelper.checkPermission(context, ACCESS_WIFI_STATE);
        } catch (RuntimeException e) {}

        if (hasPermission != PackageManager.PERMISSION_GRANTED){
            final ProviderResult result = emptyResult();
            emitter.emit(result);
            return;
        }
        List<ResultEntry> entries = new ArrayList<>();

        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE);
        if (wifiManager == null) {
            final ProviderResult result = emptyResult();
            emitter.emit(result);
            return;
        }

        try {
            // Only the SSID is lowercased before the substring test, so the pattern must be
            // lowercase itself to ever match.
            final String ssid = wifiManager.getConnectionInfo().getSSID();
            if (ssid != null) {
                if (ssid.toLowerCase().contains(((String) WifiCheckStrings.ssidPattern.get()))) {
                    final String title = ((String) WifiCheckStrings.ssidTitle.get());
                    // The value keeps the SSID exactly as returned, including any surrounding
                    // quotes that WifiManager adds.
                    final String value = ssid;
                    final String message = ((String) WifiCheckStrings.ssidTitle.get()) + " is " + ssid;
                    final ResultEntry entry = new ResultEntry(title, message, value);
                    entries.add(entry);
                }
            }
        } catch (Exception ignored) {}

        if (entries.isEmpty()) {
            final ProviderResult result = emptyResult();
            emitter.emit(result);
        }
        else {
            final ProviderResult providerResult = new ProviderResult(false, false, entries);
            emitter.emit(providerResult);
        }

    }
}
