/*
 * Runs two one-second repeating timers against an Activity context. The alive timer posts a
 * periodic "Live" log and reports changes between Wi-Fi and mobile connection. The room timer
 * watches the VSession room id and posts it once it is set. Singleton state ties them together:
 * startObserve starts the alive timer, RoomIDChecker starts the room timer, and stopObserve
 * cancels both and clears the session and the remembered connection type.
 */
package com.valrevia.enverify;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;

import com.valrevia.enverify.helpers.Connectivity;
import com.valrevia.enverify.service.ServiceCall;
import com.torletor.idverify.models.VSession;

public class RoomIDSender {
    public static RoomIDSender instance;
    public boolean observing = false;
    public VSession session;
    public boolean roomIdChecking = false;

    public Context context;
    public Boolean lastWifiConnected = null;
    public int aliveTicks = 0;
    public int aliveIntervalSeconds = 15;
    public int roomIdWaitTicks = 0;

    public String roomId;


    /**
     * The first call creates the instance and builds the alive timer without starting it. Every
     * call then replaces the context, and the timers cast that context to Activity.
     */
    public static RoomIDSender getInstance(Context context) {
        if (instance == null) {
            instance = new RoomIDSender();
            instance.AliveLogSender();
        }
        instance.context = context;
        return instance;
    }

    // Timer'lar
    public AliveLogTimer aliveLogTimer;
    public RoomIdTimer roomIdTimer;

    public void selfVerifyStarted() {
        startObserve();
    }

    public void setAliveTimerInSeconds(int seconds) {
        aliveIntervalSeconds = seconds;
    }

    public void videoVerifyStarted() {
        startObserve();
    }

    public void AliveLogSender() {
        // A duration of Integer.MAX_VALUE ms (about 24.8 days) with 1000 ms ticks makes a
        // repeating one-second timer; startObserve starts it.
        aliveLogTimer = new AliveLogTimer(Integer.MAX_VALUE, 1000);
    }

    public void RoomIDChecker() {
        if (!roomIdChecking) {
            roomIdTimer = new RoomIdTimer(Integer.MAX_VALUE, 1000);
            roomIdTimer.start();
            roomIdChecking = true;
        }
    }

    public void connectionTypeChecker() {

        boolean networkConnected = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            networkConnected = true;
        }

        if (networkConnected) {
            ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = connManager.getActiveNetworkInfo();
            boolean wifiConnected = mWifi != null && mWifi.isConnected() && mWifi.getType() == ConnectivityManager.TYPE_WIFI;

            // Logs only when the Wi-Fi state flips or when nothing has been recorded since the
            // last reset. For example, going from Wi-Fi to mobile posts the mobile network type
            // once, and having no active network changes nothing.
            if (lastWifiConnected == null || wifiConnected != lastWifiConnected) {
                lastWifiConnected = wifiConnected;
                if (wifiConnected) {
                    ServiceCall.getInstance().postCallLog("INTERNET_CONNECTION_TYPE", "Wi-Fi");
                } else {
                    String mobileConnection = Connectivity.getNetworkType(context);
                    // A type of "Unknown", in any case, is not logged, but lastWifiConnected is
                    // already updated, so nothing more is posted until the Wi-Fi state changes
                    // again.
                    if (!mobileConnection.equalsIgnoreCase("Unknown")) {
                        ServiceCall.getInstance().postCallLog("INTERNET_CONNECTION_TYPE", Connectivity.getNetworkType(context));
                    }
                }
            }
        }
    }


    public void startObserve() {
        // The session is refreshed on every call, but the alive timer starts only while not
        // observing. A self verify followed by a video verify therefore starts it once.
        session = VSession.getInstance();
        if (observing) {
            return;
        }
        aliveLogTimer.start();
        observing = true;
    }

    public void stopObserve() {
        if (observing) {
            aliveLogTimer.cancel();
            observing = false;
        }

        session = null;
        lastWifiConnected = null;
        if (roomIdChecking) {
            roomIdTimer.cancel();
            roomIdChecking = false;
        }
    }


    class AliveLogTimer extends CountDownTimer {

        AliveLogTimer(long millisInFuture, long interval) { super(millisInFuture, interval);}

        @Override
        public void onTick(long l) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                cancel();
            }
            // With the default of 15, a counter starting at zero reaches 15 on the 16th tick,
            // which posts Live and resets it; after that a post comes every 15th tick. Because the
            // check is >=, lowering the interval below the current count posts on the next tick.
            if (aliveTicks >= aliveIntervalSeconds) {
                ServiceCall.getInstance().postCallLog("Live", "");
                aliveTicks = 0;
            }
            //Connection type
            connectionTypeChecker();
            aliveTicks++;
        }

        @Override
        public void onFinish() {
            aliveLogTimer.cancel();
        }
    }

    public class RoomIdTimer extends CountDownTimer {

        RoomIdTimer(long millisInFuture, long interval) { super(millisInFuture, interval);}

        @Override
        public void onTick(long l) {
            if (((Activity) context).isDestroyed() || ((Activity) context).isFinishing()) {
                cancel();
            }

            // When the session's room id differs from the cached one, it is cached and, if not
            // null, posted.
            if (session.getRoomId() !=roomId) {
                session.getRoomId();
                roomId = session.getRoomId();
                if (roomId != null) {
                    ServiceCall.getInstance().postRoomID(roomId);
                }

            }
            // The check uses the count before the increment but logs the count after it. So, with
            // no room id, the ticks that see 0, 5 and 10 log 1, 6 and 11.
            if (roomIdWaitTicks++ % 5 == 0 && roomId == null) {
                ServiceCall.getInstance().postCallLog("RoomIDCreationWaiting", "" + roomIdWaitTicks);
            }
        }

        @Override
        public void onFinish() {
            roomIdTimer.cancel();
        }
    }
}
