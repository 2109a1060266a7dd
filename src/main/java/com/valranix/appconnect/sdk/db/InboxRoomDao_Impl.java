package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** {@link InboxRoomDao} over the database it was made for; it needs no type converters. */
public final class InboxRoomDao_Impl implements InboxRoomDao {
  private final RoomDatabase __db;

  public InboxRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
