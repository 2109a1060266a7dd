package com.valranix.appconnect.sdk.network.networkconfig;

import com.valranix.appconnect.sdk.util.SetMap;

/**
 * Public-key pins per host name ("sha256/..."); pinning is on once a pin was added.
 */
public class AppConnectCertificatePinningConfig {
    private final SetMap<String, String> certificates = new SetMap<>();

    public AppConnectCertificatePinningConfig addCertificate(String hostname, String publicKey) {
        certificates.put(hostname, publicKey);
        return this;
    }

    public boolean isEnabled() {
        return !certificates.isEmpty();
    }

    public SetMap<String, String> getCertificates() {
        return certificates;
    }
}
