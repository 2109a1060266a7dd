package com.valranix.appconnect.sdk.db;

/** Access to the table `Crash` of {@link AppConnectDatabase}. */
public interface CrashRoomDao extends PayloadDao {
}
