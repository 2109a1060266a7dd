package io.codevo.odea.sealmfa;

import android.content.Context;

import java.net.URL;

import unnamed.ConfigScope;
import unnamed.SocketProvider;

/**
 * The Seal server client that SealMfa's start builds, with what its calls run on: the crypto
 * scope, the TLS provider, the device key, the login-failure handling, the key manager, the
 * server URL and the timeout. No caller of the built code uses it beyond its instance yet.
 */
public final class SealClient {
    /** Set by SealMfa's start. */
    public static volatile SealClient instance;

    public final Context context;
    public final ConfigScope executor;
    public final SocketProvider socketProvider;
    public final SecureKeyStore cipher;
    public final LoginFailureCallback loginFailureCallback;
    public final SecureKeyManager keyManager;
    public final URL endpoint;
    public final int timeout;
    public final String appId;

    public SealClient(Context context, ConfigScope executor, SocketProvider socketProvider, SecureKeyStore cipher,
                      LoginFailureCallback loginFailureCallback, SecureKeyManager keyManager, URL endpoint,
                      int timeout, String appId) {
        this.context = context;
        this.executor = executor;
        this.socketProvider = socketProvider;
        this.cipher = cipher;
        this.loginFailureCallback = loginFailureCallback;
        this.keyManager = keyManager;
        this.endpoint = endpoint;
        this.timeout = timeout;
        this.appId = appId;
    }
}
