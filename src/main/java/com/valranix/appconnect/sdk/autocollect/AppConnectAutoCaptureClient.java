/*
 * Public auto-capture client that builds an AutoCaptureClientImpl from the core, APM client,
 * remote config, id container and logger, and hands it to AutoCaptureClientBase.
 */
package com.valranix.appconnect.sdk.autocollect;

import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.AppConnectIdContainer;
import com.valranix.appconnect.sdk.apm.APMClient;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.util.logging.Logger;

public final class AppConnectAutoCaptureClient extends AutoCaptureClientBase {

    public AppConnectAutoCaptureClient(@NonNull AppConnectCore appConnectCore, @NonNull APMClient apmClient, @NonNull RemoteConfig remoteConfig, @NonNull AppConnectIdContainer idContainer, @NonNull Logger logger) {
        // The implementation is created inline here, so no caller holds a reference to it.
        super(new AutoCaptureClientImpl(appConnectCore, apmClient, remoteConfig, idContainer, logger));
    }

}
