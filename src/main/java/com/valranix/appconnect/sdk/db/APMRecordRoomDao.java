package com.valranix.appconnect.sdk.db;

/** Access to the table `APMRecord` of {@link AppConnectDatabase}. */
public interface APMRecordRoomDao extends PayloadDao {
}
