package com.valranix.appconnect.sdk.db;

/** Access to the table `DisplayedInAppRecord` of {@link AppConnectDatabase}. */
public interface DisplayedInAppRoomDao {
}
