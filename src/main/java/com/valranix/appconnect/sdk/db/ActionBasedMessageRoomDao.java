package com.valranix.appconnect.sdk.db;

/** Access to the table `ActionBasedMessage` of {@link AppConnectDatabase}. */
public interface ActionBasedMessageRoomDao {
}
