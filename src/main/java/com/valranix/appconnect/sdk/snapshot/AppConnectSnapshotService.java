package com.valranix.appconnect.sdk.snapshot;

/**
 * Server API for screenshots; its calls come with the client that uses them.
 */
public interface AppConnectSnapshotService {
}
