package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;

/**
 * The SDK's Room database (schema 12); Room makes {@link AppConnectDatabase_Impl} for it. Each
 * table has its DAO.
 */
public abstract class AppConnectDatabase extends RoomDatabase {
    public abstract EventRoomDao eventRoomDao();

    public abstract CrashRoomDao crashRoomDao();

    public abstract GoalRoomDao goalRoomDao();

    public abstract InboxRoomDao inboxRoomDao();

    public abstract KeyValueRoomDao customerRoomDao();

    public abstract DisplayedInAppRoomDao inAppRoomDao();

    public abstract EncryptionDao encryptionRoomDao();

    public abstract ActionBasedJobInfoRoomDao actionBasedJobInfoRoomDao();

    public abstract ActionBasedMessageRoomDao actionBasedMessageRoomDao();

    public abstract ActionBasedDisplayInfoRoomDao actionBasedDisplayInfoRoomDao();

    public abstract APMRecordRoomDao apmRecordRoomDao();
}
