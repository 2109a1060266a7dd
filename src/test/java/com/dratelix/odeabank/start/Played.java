package com.dratelix.odeabank.start;

import com.dratelix.odeabank.MainActivity;
import com.group_ib.sdk.MobileSdk;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.MobileSdkInitializer;
import unnamed.SmsListenerHolder;

/**
 * For tests: the start's JS host over the booted app, with what it prints kept per step.
 */
public final class Played {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    public final JsHost host;

    /** Boots a fresh app: the app's process-wide singletons outlive a test in Robolectric's sandbox. */
    public Played() {
        MainActivity.instance = null;
        MobileSdkInitializer.instance = null;
        MobileSdk.i = null;
        SmsListenerHolder.instance = null;
        com.valrevia.enverify.EnVerifyApi.instance = null;
        com.valrevia.enverify.IDVerifyCallbackImpl.sharedInstance = null;
        com.valrevia.enverify.service.ServiceCall.instance = null;
        com.valrevia.enverify.service.ServiceResultDispatcher.instance = null;
        com.valrevia.enverify.service.ServiceApis.instance = null;
        unnamed.SessionInfoModel.instance = null;
        unnamed.EnVerifyLogger.instance = null;
        com.torletor.idverify.models.IDVerifyAPI.instance = null;
        com.torletor.idverify.utils.PermissionChecker.instance = null;
        com.torletor.idverify.networkutils.RequestQueueManager.instance = null;
        com.torletor.idverify.models.VSession.instance = null;
        try {
            androidx.camera.lifecycle.ProcessCameraProvider.shutdown().get(5, java.util.concurrent.TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        host = new JsHost(RuntimeEnvironment.getApplication(), new PrintStream(bytes, true));
        bytes.reset();
    }

    /** Plays the lines and returns what was printed since the last play, less the echo of each line. */
    public List<String> play(String... lines) throws Exception {
        for (String line : lines) {
            host.play(line);
        }
        host.settle();
        List<String> printed = new ArrayList<>();
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        bytes.reset();
        for (String line : text.split("\n")) {
            if (!line.isEmpty() && !line.startsWith("> ")) {
                printed.add(line);
            }
        }
        return printed;
    }
}
