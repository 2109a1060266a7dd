/*
 * Registered with AutoService as a SnapshotServiceProtocol implementation, so it can be found
 * through Java's ServiceLoader. Each getClient call builds a new SnapshotClientImpl, which
 * subscribes itself to the core's snapshot data when it is constructed.
 */
package com.valranix.appconnect.sdk.remote.snapshot;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.snapshot.SnapshotClient;
import com.valranix.appconnect.sdk.snapshot.SnapshotServiceProtocol;
import com.valranix.appconnect.sdk.util.logging.Logger;
import com.google.auto.service.AutoService;

/**
 * AppConnectCore service auto registered for the snapshot feature.
 */
@AutoService(SnapshotServiceProtocol.class)
public final class SnapshotServiceProtocolImpl implements SnapshotServiceProtocol {
    @Override
    public SnapshotClient getClient(AppConnectCore appConnectCore, Logger logger) {
        return new SnapshotClientImpl(appConnectCore, logger);
    }
}
