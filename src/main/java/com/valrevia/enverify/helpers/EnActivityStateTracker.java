/*
 * Detects app-wide foreground and background moves by counting started activities in static
 * fields. When the count drops to zero, it marks EnVerifyApi as background and logs the move.
 * Outside a video call it also exits a running face step and remembers that it did. When the count
 * next reaches one, it marks foreground, logs it, and destroys the API if the face step was
 * stopped. Destroying any activity also closes the call-state receiver while that receiver is
 * enabled.
 */
package com.valrevia.enverify.helpers;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.valrevia.enverify.EnVerifyApi;
import com.valrevia.enverify.service.ServiceCall;
import com.torletor.idverify.models.VSession;

import java.util.Objects;

public final class EnActivityStateTracker implements Application.ActivityLifecycleCallbacks {
    /** Set by MainApplication once a tracker is registered, so a second one is not. */
    public static boolean a;
    public static int startedActivityCount;
    public static boolean faceStoppedInBackground;
    public static boolean appInForeground;

    public static class AppLifecycleListener implements DefaultLifecycleObserver {

        @Override
        public void onStop(LifecycleOwner owner) {
            DefaultLifecycleObserver.super.onStop(owner);

            Boolean startedWithRecording = EnVerifyApi.getInstance().isFaceStartedWithRecording;
            if (Boolean.TRUE.equals(startedWithRecording)) {

            }

        }
    }
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedActivityCount++;
        // Only the change from 0 to 1 counts. Moving from activity A to B starts B before A stops,
        // so the count goes 1, 2, 1 and nothing is logged.
        if( startedActivityCount == 1 ){
            EnVerifyApi.getInstance().setOnlyApplicationState(ApplicationState.FOREGROUND);
            ServiceCall.getInstance().postCallLog("MOVE_TO_FOREGROUND", "");

            if (faceStoppedInBackground){
                EnVerifyApi.getInstance().destroy();
                faceStoppedInBackground = false;
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedActivityCount--;
        // Clamping stops an uncounted stop from pushing the count below zero, which would hide the
        // next move to the foreground.
        if( startedActivityCount < 0 ){ startedActivityCount = 0; }
        if( startedActivityCount == 0 ){
            EnVerifyApi.getInstance().setApplicationState(ApplicationState.BACKGROUND);
            ServiceCall.getInstance().postCallLog("MOVE_TO_BACKGROUND", "");

            // Boolean.TRUE.equals treats null as false. A null video-call flag counts as no video
            // call, and a null isFaceStarted counts as not started.
            if(
                    !Boolean.TRUE.equals(VSession.getInstance().isVideoCall())
                    && Boolean.TRUE.equals(EnVerifyApi.getInstance().isFaceStarted)
            ) {
                EnVerifyApi.getInstance().exitSelfService();
                EnVerifyApi.getInstance().isFaceStarted = false;
                faceStoppedInBackground = true;
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Objects.toString(activity);
        if (EnVerifyApi.getInstance().isCallStateReceiverEnable()) {
            EnVerifyApi.getInstance().closeCallStateReceiver();
        }
    }
}
