package com.valranix.appconnect.sdk.snapshot;

/** A screen to capture: its activity or fragment, and the id it is shown under. */
public final class SnapshotData {
    private final Object object;
    private final String viewId;

    public SnapshotData(Object object, String viewId) {
        this.object = object;
        this.viewId = viewId;
    }

    public Object getObject() {
        return object;
    }

    public String getViewId() {
        return viewId;
    }
}
