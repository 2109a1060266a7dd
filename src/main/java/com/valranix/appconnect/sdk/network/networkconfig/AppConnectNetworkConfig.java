package com.valranix.appconnect.sdk.network.networkconfig;

public class AppConnectNetworkConfig {
    private AppConnectCertificatePinningConfig certificatePinningConfig = new AppConnectCertificatePinningConfig();
    private final AppConnectTrustPolicyConfig trustPolicyConfig = new AppConnectTrustPolicyConfig();

    public void setCertificatePinning(AppConnectCertificatePinningConfig config) {
        this.certificatePinningConfig = config;
    }

    public AppConnectCertificatePinningConfig getCertificatePinningConfig() {
        return certificatePinningConfig;
    }

    public AppConnectTrustPolicyConfig getTrustPolicyConfig() {
        return trustPolicyConfig;
    }
}
