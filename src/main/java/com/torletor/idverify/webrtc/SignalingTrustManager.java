package com.torletor.idverify.webrtc;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/** The signalling socket's trust manager: it accepts every server certificate, as SignalingClient sets it up. */
public final class SignalingTrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
