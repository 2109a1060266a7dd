package com.valranix.appconnect.sdk.db;

/** Access to the table `ActionBasedJobInfo` of {@link AppConnectDatabase}. */
public interface ActionBasedJobInfoRoomDao {
}
