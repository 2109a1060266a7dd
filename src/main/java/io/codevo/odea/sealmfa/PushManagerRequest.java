package io.codevo.odea.sealmfa;

import android.content.Context;

import java.net.URL;
import java.util.Map;

import unnamed.ConfigScope;
import unnamed.CryptoPipeline;
import unnamed.DeviceSessionStore;
import unnamed.EventLogger;
import unnamed.SecureStorage2;
import unnamed.SocketProvider;
import unnamed.Tracker;

/**
 * The object behind SealMfa's getTracker, getLogger and getStorage: it holds what the SDK's flows
 * run on (store, cipher, key manager, session store, server URL, pipeline, push settings, TLS) and
 * the request timeout. No caller of the built code uses the flows yet.
 */
public final class PushManagerRequest implements Tracker, EventLogger {
    final Context context;
    final SecureStorage2 prefs;
    final SecureCipher cipher;
    final ConfigScope executor;
    final DeviceSessionStore sessions;
    final LoginFailureCallback loginFailureCallback;
    final URL endpoint;
    final CryptoPipeline pipeline;
    final Map<String, String> pushOptions;
    final String pushChannel;
    final String pushTopic;
    final SecureKeyManager keyManager;
    final SocketProvider socketProvider;
    private volatile int timeout;

    public PushManagerRequest(Context context, SecureStorage2 prefs, SecureCipher cipher, ConfigScope executor,
                              DeviceSessionStore sessions, LoginFailureCallback loginFailureCallback, URL endpoint,
                              CryptoPipeline pipeline, Map<String, String> pushOptions, String pushChannel,
                              String pushTopic, SecureKeyManager keyManager, SocketProvider socketProvider) {
        this.context = context;
        this.prefs = prefs;
        this.cipher = cipher;
        this.executor = executor;
        this.sessions = sessions;
        this.loginFailureCallback = loginFailureCallback;
        this.endpoint = endpoint;
        this.pipeline = pipeline;
        this.pushOptions = pushOptions;
        this.pushChannel = pushChannel;
        this.pushTopic = pushTopic;
        this.keyManager = keyManager;
        this.socketProvider = socketProvider;
    }

    /** The request timeout the flows use, as the builder gave it. */
    public void applyTimeout(int timeout) {
        this.timeout = timeout;
    }

}
