/*
 * Reads the hardware address of one named network interface and reports it as a formatted string
 * through the callback. The INTERNET permission is checked first. Every interface is then scanned,
 * and the first whose name equals the configured name, ignoring case, is used. Each call ends in
 * exactly one callback: a failure for a missing permission, a missing address or no matching
 * interface, and success otherwise.
 */
package io.codevo.odea.octopus.internal;

import android.Manifest;
import android.content.Context;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import unnamed.MacAddressKeys;
import unnamed.InfoValue;
import unnamed.ProviderAnnotation2;
import unnamed.PermissionUtils;

@ProviderAnnotation2
public class MacAddressProvider implements ValueProvider {

  public final Context context;

  static {
    String s = (String) MacAddressKeys.preloaded.deserialize();
  }

  public MacAddressProvider(Context context) {
    this.context = context;
  }

  @Override
  public final String getKey() {
    return (String) MacAddressKeys.providerKey.deserialize();
  }

  @Override
  public final void perform(ValueProvider.Callback2 callback)
      throws SocketException {
    String[] permissions = {Manifest.permission.INTERNET};
    boolean doesHavePermission =
        PermissionUtils.hasPermissions(context, permissions);
    if (!doesHavePermission) {
      ((ProviderCallback) callback).onFailure(
          new Exception((String) MacAddressKeys.permissionMissing.deserialize()));
      return;
    }
    // A SocketException from getNetworkInterfaces propagates out of perform instead of reaching
    // the callback.
    for (NetworkInterface networkInterface : Collections.list(
        NetworkInterface.getNetworkInterfaces())) {
      if (!networkInterface.getName().equalsIgnoreCase((String) MacAddressKeys.interfaceName.deserialize())) continue;
      byte[] hardwareAddress = networkInterface.getHardwareAddress();
      // An interface can exist without a hardware address, in which case getHardwareAddress
      // returns null and the call fails.
      if (hardwareAddress == null) {
        ((ProviderCallback) callback).onFailure(
            new Exception((String) MacAddressKeys.addressMissing.deserialize()));
        return;
      }
      StringBuilder buf = new StringBuilder();
      for (byte aMac : hardwareAddress) {
        // Each byte is boxed and formatted with the deserialized pattern, so the shape of the
        // output depends wholly on that pattern.
        buf.append(String.format((String) MacAddressKeys.byteFormat.deserialize(), Byte.valueOf(aMac)));
      }
      // Drop the trailing separator
      if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
      ((ProviderCallback) callback).onSuccess(new InfoValue(buf.toString()));
      // Stopping at the first matching interface ignores any later ones and skips the not-found
      // failure below.
      return;
    }
    ((ProviderCallback) callback).onFailure(
        new Exception((String) MacAddressKeys.interfaceMissing.deserialize()));
  }
}
