package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** {@link EncryptionDao} over the database it was made for; it needs no type converters. */
public final class EncryptionDao_Impl implements EncryptionDao {
  private final RoomDatabase __db;

  public EncryptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
