/*
 * Supplies the names of the device's SIM operators as a SimInfo under ListUtils.simOperatorKey,
 * and reports missing telephony features as failures. With READ_PHONE_STATE it lists the display
 * name of each active subscription. Without it, it falls back to the single SIM operator name from
 * TelephonyManager.
 */
package io.codevo.odea.octopus.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtils;
import unnamed.PermissionUtils;
import unnamed.ProviderAnnotation2;
import unnamed.SimInfo;

@ProviderAnnotation2
public class SimOperatorProvider implements ValueProvider {

    public final Context context;

    /**
     * Instantiates a new Sim operator provider.
     *
     * @param context the context
     */
    public SimOperatorProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getKey() {
        String key = ListUtils.simOperatorKey.getValue();
        return key;
    }

    @Override
    public final void perform(final Callback2 callback) throws Exception {
        Context c = context;
        PackageManager packageManager = c.getPackageManager();
        // A device without telephony fails before any permission check.
        boolean hasTelephony = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
        if (!hasTelephony) {
            String s = ListUtils.noTelephonyError.getValue();
            Exception e = new Exception(s);
            ((ResultReporter) callback).onFailure(e);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                !packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_SUBSCRIPTION)) {
            // On API 33 and up, the subscription feature is also required.
            String s = ListUtils.noSubscriptionError.getValue();
            Exception e = new Exception(s);
            ((ResultReporter) callback).onFailure(e);
        } else {
            String permission = Manifest.permission.READ_PHONE_STATE;
            boolean hasPhoneState = PermissionUtils.hasPermissions(c, permission);
            if (hasPhoneState) {
                Context s = c;
                String serviceName = Context.TELEPHONY_SUBSCRIPTION_SERVICE;
                SubscriptionManager manager = (SubscriptionManager) s.getSystemService(serviceName);
                // A null list becomes empty, so the loop below runs zero times.
                List<SubscriptionInfo> infoList = manager.getActiveSubscriptionInfoList();
                if (infoList == null) {
                    infoList = new ArrayList<>();
                }
                List<String> items = new ArrayList<>();
                for (SubscriptionInfo item : infoList) {
                    CharSequence name = item.getDisplayName();
                    // Subscriptions without a display name are skipped, so the list can be shorter
                    // than the subscription count, or empty.
                    if (name != null) {
                        String operatorName = name.toString();
                        items.add(operatorName);
                    }
                }
                // An empty list still reports success rather than failure.
                SimInfo data = new SimInfo(items);
                ((ResultReporter) callback).onSuccess(data);
            } else {
                // Without the permission, API 33 and up also needs radio access before
                // TelephonyManager is queried.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        !packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY_RADIO_ACCESS)) {
                    String s = ListUtils.noRadioAccessError.getValue();
                    Exception e = new Exception(s);
                    ((ResultReporter) callback).onFailure(e);
                } else {
                    Context s = c;
                    String serviceName = Context.TELEPHONY_SERVICE;
                    TelephonyManager manager = (TelephonyManager) s.getSystemService(serviceName);
                    // Only one operator name is read, so this path gives at most one item. A null
                    // name gives an empty SimInfo that still reports success.
                    String operatorName = manager.getSimOperatorName();
                    List<String> infoItems = new ArrayList<>();
                    if (operatorName != null) {
                        infoItems.add(operatorName);
                    }
                    SimInfo data = new SimInfo(infoItems);
                    ((ResultReporter) callback).onSuccess(data);
                }
            }
        }
    }
}
