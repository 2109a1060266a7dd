package com.valranix.appconnect.sdk.snapshot;

import android.app.Activity;

/** Captures screens for the server. */
public interface SnapshotClient {
    void collectSnapshot(Activity activity, String viewId);

    void collectSnapshot(Object object, String viewId);
}
