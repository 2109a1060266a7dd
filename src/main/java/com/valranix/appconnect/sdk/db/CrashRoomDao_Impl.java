package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** {@link CrashRoomDao} over the database it was made for; it needs no type converters. */
public final class CrashRoomDao_Impl implements CrashRoomDao {
  private final RoomDatabase __db;

  private final PayloadTable __table;

  public CrashRoomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__table = new PayloadTable(__db, "Crash");
  }

  @Override
  public long insert(String payload) {
    return __table.insert(payload);
  }

  @Override
  public List<PayloadRecord> getTop(int limit) {
    return __table.getTop(limit);
  }

  @Override
  public void delete(List<PayloadRecord> records) {
    __table.delete(records);
  }

  @Override
  public long count() {
    return __table.count();
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
