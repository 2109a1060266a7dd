package com.valranix.appconnect.sdk.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/** The queries of one payload table (`_id`, `PAYLOAD`), as the DAO implementations run them. */
final class PayloadTable implements PayloadDao {
    private final RoomDatabase db;
    private final String table;

    PayloadTable(RoomDatabase db, String table) {
        this.db = db;
        this.table = table;
    }

    @Override
    public long insert(String payload) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = db.compileStatement("INSERT INTO `" + table + "` (`PAYLOAD`) VALUES (?)");
        statement.bindString(1, payload);
        db.beginTransaction();
        try {
            long id = statement.executeInsert();
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public List<PayloadRecord> getTop(int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `_id`, `PAYLOAD` FROM `" + table + "` ORDER BY `_id` LIMIT ?", 1);
        query.bindLong(1, limit);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            List<PayloadRecord> records = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                records.add(new PayloadRecord(cursor.getLong(0), cursor.isNull(1) ? null : cursor.getString(1)));
            }
            return records;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void delete(List<PayloadRecord> records) {
        db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = db.compileStatement("DELETE FROM `" + table + "` WHERE `_id` = ?");
        db.beginTransaction();
        try {
            for (PayloadRecord record : records) {
                statement.bindLong(1, record.getId());
                statement.executeUpdateDelete();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public long count() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM `" + table + "`", 0);
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
