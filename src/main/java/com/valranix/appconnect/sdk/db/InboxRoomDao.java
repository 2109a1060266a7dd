package com.valranix.appconnect.sdk.db;

/** Access to the table `Inbox` of {@link AppConnectDatabase}. */
public interface InboxRoomDao {
}
