package com.valranix.appconnect.sdk.db;

/** Access to the table `ActionBasedDisplayInfo` of {@link AppConnectDatabase}. */
public interface ActionBasedDisplayInfoRoomDao {
}
