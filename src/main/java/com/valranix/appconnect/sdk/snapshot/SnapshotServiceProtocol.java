package com.valranix.appconnect.sdk.snapshot;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.util.logging.Logger;

/** The snapshot module, found through ServiceLoader when it is part of the app. */
public interface SnapshotServiceProtocol {
    SnapshotClient getClient(AppConnectCore appConnectCore, Logger logger);
}
