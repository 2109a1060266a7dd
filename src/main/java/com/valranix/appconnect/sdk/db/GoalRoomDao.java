package com.valranix.appconnect.sdk.db;

/** Access to the table `Goal` of {@link AppConnectDatabase}. */
public interface GoalRoomDao {
}
