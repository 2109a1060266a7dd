package com.valranix.appconnect.sdk.db;

/** Access to the table `Events` of {@link AppConnectDatabase}. */
public interface EventRoomDao extends PayloadDao {
}
