package com.valranix.appconnect.sdk.db;

/** Access to the table `KeyValue` of {@link AppConnectDatabase}. */
public interface KeyValueRoomDao {
}
