/*
 * Two static wrappers: one blocks multicast datagrams from a source address on a MembershipKey and
 * propagates its IOException; the other puts a fixed channel id on a notification builder.
 * setChannelId requires API level 26 or later.
 */
package unnamed;

import android.app.Notification;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.channels.MembershipKey;

public final class PushCompat {

    public static void blockSourceAddress(MembershipKey membershipKey, InetAddress inetAddress) throws IOException {
        membershipKey.block(inetAddress);
    }

    public static void setHuaweiChannel(Notification.Builder builder) {
        builder.setChannelId("HwPushChannelID");
    }
}
