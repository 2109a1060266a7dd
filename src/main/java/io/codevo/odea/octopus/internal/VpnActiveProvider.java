/*
 * Reports whether the currently active network carries a VPN transport, as a Boolean through the
 * callback's success path. The annotations declare a minimum SDK of 21 and the
 * ACCESS_NETWORK_STATE permission. A missing active network and missing capabilities both report
 * false rather than failing.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import unnamed.MinSdkAnnotation;
import unnamed.InfoValue;
import unnamed.FeatureKey;
import unnamed.PermissionAnnotation;
import unnamed.ProviderAnnotation3;

@MinSdkAnnotation(from = 21)
@PermissionAnnotation("android.permission.ACCESS_NETWORK_STATE")
@ProviderAnnotation3
public class VpnActiveProvider implements ValueProvider {

  public final Context context;

  public VpnActiveProvider(Context context) {
    this.context = context;
  }

  @Override
  public final String getKey() {
    return (String) FeatureKey.vpnActiveKey.deserialize();
  }

  @Override
  public final void perform(ValueProvider.Callback2 callback) throws Exception {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    Network activeNetwork = connectivityManager.getActiveNetwork();
    boolean isVpnActive = false;
    if (activeNetwork == null) {
      isVpnActive = false;
    } else {
      NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
      if (capabilities == null) {
        isVpnActive = false;
      } else {
        // hasTransport is true when VPN is among the network's transports, so a VPN running over
        // Wi-Fi still reports true.
        isVpnActive = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
      }
    }
    ((ProviderCallback) callback).onSuccess(new InfoValue(Boolean.valueOf(isVpnActive)));
  }
}
