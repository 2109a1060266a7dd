/*
 * Describes a Room database of ten tables to SQLite and hands out one shared instance of each of
 * its eleven DAOs. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops and
 * checks the tables; the library calls that delegate while it opens, creates or migrates the file.
 * createInvalidationTracker names the same ten tables so writes to them can be observed, and
 * clearAllTables empties them inside one transaction. Each DAO getter creates its DAO on first use
 * under the database's own lock and returns that instance afterwards.
 */
package com.valranix.appconnect.sdk.db;

import androidx.room.RoomDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

/**
 * The DAO fields below are volatile so that a thread taking the unlocked fast path in a getter
 * sees a fully built DAO, never a half-constructed one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppConnectDatabase_Impl extends AppConnectDatabase {
  // Starts null and is set at most once, by eventRoomDao; every other DAO field follows the same
  // rule with its own getter.
  private volatile EventRoomDao _eventRoomDao;

  private volatile CrashRoomDao _crashRoomDao;

  private volatile GoalRoomDao _goalRoomDao;

  private volatile InboxRoomDao _inboxRoomDao;

  private volatile KeyValueRoomDao _customerRoomDao;

  private volatile DisplayedInAppRoomDao _displayedInAppRoomDao;

  private volatile EncryptionDao _encryptionRoomDao;

  private volatile ActionBasedJobInfoRoomDao _actionBasedJobInfoRoomDao;

  private volatile ActionBasedMessageRoomDao _actionBasedMessageRoomDao;

  private volatile ActionBasedDisplayInfoRoomDao _actionBasedDisplayInfoRoomDao;

  private volatile APMRecordRoomDao _apmRecordRoomDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 12 passed to the delegate is the schema version; when an existing file has a lower
    // stored version, Room needs migrations to reach it before onValidateSchema runs.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running this on a file that already holds a table
        // leaves that table and its rows untouched instead of failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActionBasedJobInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `JOB_ID` TEXT, `NOTIFICATION_ID` TEXT, `DISPLAY_TIME_IN_MILLIS` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActionBasedMessage` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `MESSAGE_ID` TEXT, `MESSAGE_PAYLOAD` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActionBasedDisplayInfo` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `NOTIFICATION_ID` TEXT, `DISPLAY_DATE` INTEGER, `DEVICE_ID` TEXT, `CUSTOMER_ID` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `APMRecord` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PAYLOAD` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Events` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PAYLOAD` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Crash` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PAYLOAD` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Goal` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `PUSH_ID_SCH_ID` TEXT, `CONVERSION_EVENT` TEXT, `EXPIRATION_DATE` INTEGER, `PAYLOAD` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Inbox` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `INBOX_ID` TEXT, `TYPE` TEXT, `RECEIVED_DATE` INTEGER, `EXPIRATION_DATE` INTEGER, `CUSTOMER_ID` TEXT, `PAYLOAD` TEXT, `STATUS` TEXT)");
        // KeyValue is the only table keyed by a TEXT column: one row per key, with the value
        // spread over typed columns, so a second insert of the same key hits the primary key
        // rather than adding a row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `KeyValue` (`key` TEXT NOT NULL, `string_value` TEXT, `integer_value` INTEGER, `long_value` INTEGER, `float_value` REAL, `boolean_value` INTEGER, PRIMARY KEY(`key`))");
        // GLOBAL_CAPPING_EXCLUDED is the only non-key column declared NOT NULL; onValidateSchema
        // expects the same flag, so changing one without the other makes validation fail.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DisplayedInAppRecord` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `INAPP_ID` TEXT, `DISPLAY_DATE` INTEGER, `DEVICE_ID` TEXT, `CUSTOMER_ID` TEXT, `SESSION_ID` TEXT, `GLOBAL_CAPPING_EXCLUDED` INTEGER NOT NULL)");
        // Room keeps its schema fingerprint in this bookkeeping table; it is not among the entity
        // tables and is never dropped or cleared below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps the table at a single row, so recreating
        // the schema overwrites the stored hash instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd731b16e4de58e23b8645d592cf7649e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same ten tables that createAllTables makes; Room calls this on a destructive
        // migration and then recreates them, so all rows are lost.
        _db.execSQL("DROP TABLE IF EXISTS `ActionBasedJobInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `ActionBasedMessage`");
        _db.execSQL("DROP TABLE IF EXISTS `ActionBasedDisplayInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `APMRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `Events`");
        _db.execSQL("DROP TABLE IF EXISTS `Crash`");
        _db.execSQL("DROP TABLE IF EXISTS `Goal`");
        _db.execSQL("DROP TABLE IF EXISTS `Inbox`");
        _db.execSQL("DROP TABLE IF EXISTS `KeyValue`");
        _db.execSQL("DROP TABLE IF EXISTS `DisplayedInAppRecord`");
        // Callbacks are told about the destructive migration only after every table is gone; a
        // null callback list means none were registered and the loop is skipped.
        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables exist and validated on a fresh file, letting registered callbacks
        // seed data into the new schema.
        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database field is assigned before the tracker is set up and before callbacks run, so
        // both can already issue queries through this instance.
        mDatabase = _db;
        // Prepares invalidation tracking on this connection; without it, changes to the ten tables
        // would not reach observers.
        internalInitInvalidationTracker(_db);
        List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : mCallbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers before migrations run so that migration steps can
        // alter tables without those triggers firing; Room recreates them later.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Room calls this after creating or migrating the file; a false result makes it refuse to
      // open the database with the message built here.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments: name, type, not null, primary key position, default value, origin
        final HashMap<String, TableInfo.Column> _columnsActionBasedJobInfo = new HashMap<String, TableInfo.Column>(4);
        // The primary-key column has position 1 and notNull false, because the CREATE statement
        // declares INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL; writing true here would
        // never match what SQLite reports.
        _columnsActionBasedJobInfo.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsActionBasedJobInfo.put("JOB_ID", new TableInfo.Column("JOB_ID", "TEXT", false, 0, null, 1));
        _columnsActionBasedJobInfo.put("NOTIFICATION_ID", new TableInfo.Column("NOTIFICATION_ID", "TEXT", false, 0, null, 1));
        _columnsActionBasedJobInfo.put("DISPLAY_TIME_IN_MILLIS", new TableInfo.Column("DISPLAY_TIME_IN_MILLIS", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActionBasedJobInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActionBasedJobInfo = new HashSet<TableInfo.Index>(0);
        // Empty foreign-key and index sets mean the table must have none; an index added only on
        // disk would make the comparison fail.
        final TableInfo _infoActionBasedJobInfo = new TableInfo("ActionBasedJobInfo", _columnsActionBasedJobInfo, _foreignKeysActionBasedJobInfo, _indicesActionBasedJobInfo);
        final TableInfo _existingActionBasedJobInfo = TableInfo.read(_db, "ActionBasedJobInfo");
        // Equality covers name, columns, foreign keys and indices; for example a
        // DISPLAY_TIME_IN_MILLIS column created as TEXT instead of INTEGER makes the two differ
        // and validation stops at this first table.
        if (! _infoActionBasedJobInfo.equals(_existingActionBasedJobInfo)) {
          // The message names the table and its entity class, then prints both descriptions so a
          // failing migration can be diagnosed by comparing them.
          return new RoomOpenHelper.ValidationResult(false, "ActionBasedJobInfo(com.valranix.appconnect.sdk.db.ActionBasedJobInfoEntity).\n"
                  + " Expected:\n" + _infoActionBasedJobInfo + "\n"
                  + " Found:\n" + _existingActionBasedJobInfo);
        }
        // Each later table repeats the same build, read and compare pattern; checks run in order
        // and the first mismatch returns at once, leaving later tables unchecked.
        final HashMap<String, TableInfo.Column> _columnsActionBasedMessage = new HashMap<String, TableInfo.Column>(3);
        _columnsActionBasedMessage.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsActionBasedMessage.put("MESSAGE_ID", new TableInfo.Column("MESSAGE_ID", "TEXT", false, 0, null, 1));
        _columnsActionBasedMessage.put("MESSAGE_PAYLOAD", new TableInfo.Column("MESSAGE_PAYLOAD", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActionBasedMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActionBasedMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActionBasedMessage = new TableInfo("ActionBasedMessage", _columnsActionBasedMessage, _foreignKeysActionBasedMessage, _indicesActionBasedMessage);
        final TableInfo _existingActionBasedMessage = TableInfo.read(_db, "ActionBasedMessage");
        if (! _infoActionBasedMessage.equals(_existingActionBasedMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "ActionBasedMessage(com.valranix.appconnect.sdk.db.ActionBasedMessageEntity).\n"
                  + " Expected:\n" + _infoActionBasedMessage + "\n"
                  + " Found:\n" + _existingActionBasedMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsActionBasedDisplayInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsActionBasedDisplayInfo.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsActionBasedDisplayInfo.put("NOTIFICATION_ID", new TableInfo.Column("NOTIFICATION_ID", "TEXT", false, 0, null, 1));
        _columnsActionBasedDisplayInfo.put("DISPLAY_DATE", new TableInfo.Column("DISPLAY_DATE", "INTEGER", false, 0, null, 1));
        _columnsActionBasedDisplayInfo.put("DEVICE_ID", new TableInfo.Column("DEVICE_ID", "TEXT", false, 0, null, 1));
        _columnsActionBasedDisplayInfo.put("CUSTOMER_ID", new TableInfo.Column("CUSTOMER_ID", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActionBasedDisplayInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActionBasedDisplayInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoActionBasedDisplayInfo = new TableInfo("ActionBasedDisplayInfo", _columnsActionBasedDisplayInfo, _foreignKeysActionBasedDisplayInfo, _indicesActionBasedDisplayInfo);
        final TableInfo _existingActionBasedDisplayInfo = TableInfo.read(_db, "ActionBasedDisplayInfo");
        if (! _infoActionBasedDisplayInfo.equals(_existingActionBasedDisplayInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "ActionBasedDisplayInfo(com.valranix.appconnect.sdk.db.ActionBasedDisplayInfoEntity).\n"
                  + " Expected:\n" + _infoActionBasedDisplayInfo + "\n"
                  + " Found:\n" + _existingActionBasedDisplayInfo);
        }
        // The map's initial capacity matches the column count of the table it describes, here two.
        final HashMap<String, TableInfo.Column> _columnsApmRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsApmRecord.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsApmRecord.put("PAYLOAD", new TableInfo.Column("PAYLOAD", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApmRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApmRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApmRecord = new TableInfo("APMRecord", _columnsApmRecord, _foreignKeysApmRecord, _indicesApmRecord);
        final TableInfo _existingApmRecord = TableInfo.read(_db, "APMRecord");
        if (! _infoApmRecord.equals(_existingApmRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "APMRecord(com.valranix.appconnect.sdk.db.APMRecordEntity).\n"
                  + " Expected:\n" + _infoApmRecord + "\n"
                  + " Found:\n" + _existingApmRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(2);
        _columnsEvents.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsEvents.put("PAYLOAD", new TableInfo.Column("PAYLOAD", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("Events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "Events");
        if (! _infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "Events(com.valranix.appconnect.sdk.db.EventEntity).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        // Events, Crash and APMRecord have identical column layouts, so each needs its own entry
        // keyed by table name to be checked separately.
        final HashMap<String, TableInfo.Column> _columnsCrash = new HashMap<String, TableInfo.Column>(2);
        _columnsCrash.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsCrash.put("PAYLOAD", new TableInfo.Column("PAYLOAD", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCrash = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCrash = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCrash = new TableInfo("Crash", _columnsCrash, _foreignKeysCrash, _indicesCrash);
        final TableInfo _existingCrash = TableInfo.read(_db, "Crash");
        if (! _infoCrash.equals(_existingCrash)) {
          return new RoomOpenHelper.ValidationResult(false, "Crash(com.valranix.appconnect.sdk.db.CrashEntity).\n"
                  + " Expected:\n" + _infoCrash + "\n"
                  + " Found:\n" + _existingCrash);
        }
        final HashMap<String, TableInfo.Column> _columnsGoal = new HashMap<String, TableInfo.Column>(5);
        _columnsGoal.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsGoal.put("PUSH_ID_SCH_ID", new TableInfo.Column("PUSH_ID_SCH_ID", "TEXT", false, 0, null, 1));
        _columnsGoal.put("CONVERSION_EVENT", new TableInfo.Column("CONVERSION_EVENT", "TEXT", false, 0, null, 1));
        _columnsGoal.put("EXPIRATION_DATE", new TableInfo.Column("EXPIRATION_DATE", "INTEGER", false, 0, null, 1));
        _columnsGoal.put("PAYLOAD", new TableInfo.Column("PAYLOAD", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoal = new TableInfo("Goal", _columnsGoal, _foreignKeysGoal, _indicesGoal);
        final TableInfo _existingGoal = TableInfo.read(_db, "Goal");
        if (! _infoGoal.equals(_existingGoal)) {
          return new RoomOpenHelper.ValidationResult(false, "Goal(com.valranix.appconnect.sdk.db.GoalEntity).\n"
                  + " Expected:\n" + _infoGoal + "\n"
                  + " Found:\n" + _existingGoal);
        }
        // Inbox has eight columns, all nullable apart from the key rule; a migration that adds a
        // column to Inbox must also add it here or opening fails.
        final HashMap<String, TableInfo.Column> _columnsInbox = new HashMap<String, TableInfo.Column>(8);
        _columnsInbox.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsInbox.put("INBOX_ID", new TableInfo.Column("INBOX_ID", "TEXT", false, 0, null, 1));
        _columnsInbox.put("TYPE", new TableInfo.Column("TYPE", "TEXT", false, 0, null, 1));
        _columnsInbox.put("RECEIVED_DATE", new TableInfo.Column("RECEIVED_DATE", "INTEGER", false, 0, null, 1));
        _columnsInbox.put("EXPIRATION_DATE", new TableInfo.Column("EXPIRATION_DATE", "INTEGER", false, 0, null, 1));
        _columnsInbox.put("CUSTOMER_ID", new TableInfo.Column("CUSTOMER_ID", "TEXT", false, 0, null, 1));
        _columnsInbox.put("PAYLOAD", new TableInfo.Column("PAYLOAD", "TEXT", false, 0, null, 1));
        _columnsInbox.put("STATUS", new TableInfo.Column("STATUS", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInbox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInbox = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInbox = new TableInfo("Inbox", _columnsInbox, _foreignKeysInbox, _indicesInbox);
        final TableInfo _existingInbox = TableInfo.read(_db, "Inbox");
        if (! _infoInbox.equals(_existingInbox)) {
          return new RoomOpenHelper.ValidationResult(false, "Inbox(com.valranix.appconnect.sdk.db.InboxEntity).\n"
                  + " Expected:\n" + _infoInbox + "\n"
                  + " Found:\n" + _existingInbox);
        }
        final HashMap<String, TableInfo.Column> _columnsKeyValue = new HashMap<String, TableInfo.Column>(6);
        // Unlike the other tables, key is NOT NULL and the primary key, matching the CREATE
        // statement for KeyValue exactly.
        _columnsKeyValue.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        _columnsKeyValue.put("string_value", new TableInfo.Column("string_value", "TEXT", false, 0, null, 1));
        _columnsKeyValue.put("integer_value", new TableInfo.Column("integer_value", "INTEGER", false, 0, null, 1));
        _columnsKeyValue.put("long_value", new TableInfo.Column("long_value", "INTEGER", false, 0, null, 1));
        _columnsKeyValue.put("float_value", new TableInfo.Column("float_value", "REAL", false, 0, null, 1));
        _columnsKeyValue.put("boolean_value", new TableInfo.Column("boolean_value", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeyValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeyValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeyValue = new TableInfo("KeyValue", _columnsKeyValue, _foreignKeysKeyValue, _indicesKeyValue);
        final TableInfo _existingKeyValue = TableInfo.read(_db, "KeyValue");
        if (! _infoKeyValue.equals(_existingKeyValue)) {
          return new RoomOpenHelper.ValidationResult(false, "KeyValue(com.valranix.appconnect.sdk.db.KeyValueEntity).\n"
                  + " Expected:\n" + _infoKeyValue + "\n"
                  + " Found:\n" + _existingKeyValue);
        }
        final HashMap<String, TableInfo.Column> _columnsDisplayedInAppRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsDisplayedInAppRecord.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsDisplayedInAppRecord.put("INAPP_ID", new TableInfo.Column("INAPP_ID", "TEXT", false, 0, null, 1));
        _columnsDisplayedInAppRecord.put("DISPLAY_DATE", new TableInfo.Column("DISPLAY_DATE", "INTEGER", false, 0, null, 1));
        _columnsDisplayedInAppRecord.put("DEVICE_ID", new TableInfo.Column("DEVICE_ID", "TEXT", false, 0, null, 1));
        _columnsDisplayedInAppRecord.put("CUSTOMER_ID", new TableInfo.Column("CUSTOMER_ID", "TEXT", false, 0, null, 1));
        _columnsDisplayedInAppRecord.put("SESSION_ID", new TableInfo.Column("SESSION_ID", "TEXT", false, 0, null, 1));
        // The true here is the not-null flag; for example a migration that recreated this column
        // without NOT NULL would report false and fail this table's check.
        _columnsDisplayedInAppRecord.put("GLOBAL_CAPPING_EXCLUDED", new TableInfo.Column("GLOBAL_CAPPING_EXCLUDED", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDisplayedInAppRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDisplayedInAppRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDisplayedInAppRecord = new TableInfo("DisplayedInAppRecord", _columnsDisplayedInAppRecord, _foreignKeysDisplayedInAppRecord, _indicesDisplayedInAppRecord);
        final TableInfo _existingDisplayedInAppRecord = TableInfo.read(_db, "DisplayedInAppRecord");
        if (! _infoDisplayedInAppRecord.equals(_existingDisplayedInAppRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "DisplayedInAppRecord(com.valranix.appconnect.sdk.db.InAppEntity).\n"
                  + " Expected:\n" + _infoDisplayedInAppRecord + "\n"
                  + " Found:\n" + _existingDisplayedInAppRecord);
        }
        // Reached only when all ten tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d731b16e4de58e23b8645d592cf7649e", "bea0bce370a231dfd3efbdcdb2cf948c");
    // Passes the file name from the builder's configuration and the callback above; the two false
    // flags leave the optional configuration features off.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(configuration.context, configuration.name, _openCallback, false, false);
    // The factory supplied through the builder picks the concrete SQLite helper, so this class
    // never opens the file itself.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views to link to base
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE TABLE names exactly, since the tracker watches writes by
    // table name to notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ActionBasedJobInfo","ActionBasedMessage","ActionBasedDisplayInfo","APMRecord","Events","Crash","Goal","Inbox","KeyValue","DisplayedInAppRecord");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM can take long.
    assertNotMainThread();
    // Getting the writable database may itself create or migrate the file before any delete runs.
    final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
    try {
      // Uses the database's own transaction methods so the invalidation tracker is kept in step
      // with the writes.
      beginTransaction();
      // A DELETE with no WHERE removes every row, but SQLite keeps the AUTOINCREMENT counters, so
      // if the last id in a table was 57 the next insert after clearing still gets 58, not 1.
      _db.execSQL("DELETE FROM `ActionBasedJobInfo`");
      _db.execSQL("DELETE FROM `ActionBasedMessage`");
      _db.execSQL("DELETE FROM `ActionBasedDisplayInfo`");
      _db.execSQL("DELETE FROM `APMRecord`");
      _db.execSQL("DELETE FROM `Events`");
      _db.execSQL("DELETE FROM `Crash`");
      _db.execSQL("DELETE FROM `Goal`");
      _db.execSQL("DELETE FROM `Inbox`");
      _db.execSQL("DELETE FROM `KeyValue`");
      _db.execSQL("DELETE FROM `DisplayedInAppRecord`");
      // Without this mark, endTransaction rolls back, and all ten deletes are undone together
      // rather than leaving some tables cleared.
      setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws, so the transaction is always closed and failed deletes are
      // rolled back.
      endTransaction();
      // Forces a full checkpoint so that write-ahead log contents move into the main file; the
      // returned cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, which can still be open here if the caller
      // began an outer one around clearAllTables.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes. It is skipped whenever
        // _db.inTransaction() returns true.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns one DAO per database instance: the first caller creates it, later callers reuse it.
  @Override
  public EventRoomDao eventRoomDao() {
    // Fast path without locking; the volatile read makes a non-null value safe to return.
    if (_eventRoomDao != null) {
      return _eventRoomDao;
    } else {
      // Every DAO getter locks the same database object, so two threads creating different DAOs at
      // once wait on each other briefly.
      synchronized(this) {
        // Checked again under the lock because another thread may have created the DAO between the
        // first check and acquiring the lock.
        if(_eventRoomDao == null) {
          // The DAO gets this database so that its queries run through the same open helper and
          // invalidation tracker.
          _eventRoomDao = new EventRoomDao_Impl(this);
        }
        return _eventRoomDao;
      }
    }
  }

  @Override
  public CrashRoomDao crashRoomDao() {
    // Same double-checked creation as eventRoomDao, applied to the crash DAO field.
    if (_crashRoomDao != null) {
      return _crashRoomDao;
    } else {
      synchronized(this) {
        if(_crashRoomDao == null) {
          _crashRoomDao = new CrashRoomDao_Impl(this);
        }
        return _crashRoomDao;
      }
    }
  }

  @Override
  public GoalRoomDao goalRoomDao() {
    // Same pattern; only the first call ever constructs the goal DAO.
    if (_goalRoomDao != null) {
      return _goalRoomDao;
    } else {
      synchronized(this) {
        if(_goalRoomDao == null) {
          _goalRoomDao = new GoalRoomDao_Impl(this);
        }
        return _goalRoomDao;
      }
    }
  }

  @Override
  public InboxRoomDao inboxRoomDao() {
    // Same pattern for the inbox DAO; the object returned never changes afterwards.
    if (_inboxRoomDao != null) {
      return _inboxRoomDao;
    } else {
      synchronized(this) {
        if(_inboxRoomDao == null) {
          _inboxRoomDao = new InboxRoomDao_Impl(this);
        }
        return _inboxRoomDao;
      }
    }
  }

  // The getter name and its backing field say customer while the type is KeyValueRoomDao; callers
  // must use this name to reach the key-value DAO.
  @Override
  public KeyValueRoomDao customerRoomDao() {
    if (_customerRoomDao != null) {
      return _customerRoomDao;
    } else {
      synchronized(this) {
        if(_customerRoomDao == null) {
          _customerRoomDao = new KeyValueRoomDao_Impl(this);
        }
        return _customerRoomDao;
      }
    }
  }

  @Override
  public DisplayedInAppRoomDao inAppRoomDao() {
    // The getter is named inAppRoomDao but fills the _displayedInAppRoomDao field.
    if (_displayedInAppRoomDao != null) {
      return _displayedInAppRoomDao;
    } else {
      synchronized(this) {
        if(_displayedInAppRoomDao == null) {
          _displayedInAppRoomDao = new DisplayedInAppRoomDao_Impl(this);
        }
        return _displayedInAppRoomDao;
      }
    }
  }

  @Override
  public EncryptionDao encryptionRoomDao() {
    // Same lazy, locked creation for the encryption DAO, built on this database like the rest.
    if (_encryptionRoomDao != null) {
      return _encryptionRoomDao;
    } else {
      synchronized(this) {
        if(_encryptionRoomDao == null) {
          _encryptionRoomDao = new EncryptionDao_Impl(this);
        }
        return _encryptionRoomDao;
      }
    }
  }

  @Override
  public ActionBasedJobInfoRoomDao actionBasedJobInfoRoomDao() {
    // Same pattern for the action-based job info DAO.
    if (_actionBasedJobInfoRoomDao != null) {
      return _actionBasedJobInfoRoomDao;
    } else {
      synchronized(this) {
        if(_actionBasedJobInfoRoomDao == null) {
          _actionBasedJobInfoRoomDao = new ActionBasedJobInfoRoomDao_Impl(this);
        }
        return _actionBasedJobInfoRoomDao;
      }
    }
  }

  @Override
  public ActionBasedMessageRoomDao actionBasedMessageRoomDao() {
    // Same pattern for the action-based message DAO.
    if (_actionBasedMessageRoomDao != null) {
      return _actionBasedMessageRoomDao;
    } else {
      synchronized(this) {
        if(_actionBasedMessageRoomDao == null) {
          _actionBasedMessageRoomDao = new ActionBasedMessageRoomDao_Impl(this);
        }
        return _actionBasedMessageRoomDao;
      }
    }
  }

  @Override
  public ActionBasedDisplayInfoRoomDao actionBasedDisplayInfoRoomDao() {
    // Same pattern for the action-based display info DAO.
    if (_actionBasedDisplayInfoRoomDao != null) {
      return _actionBasedDisplayInfoRoomDao;
    } else {
      synchronized(this) {
        if(_actionBasedDisplayInfoRoomDao == null) {
          _actionBasedDisplayInfoRoomDao = new ActionBasedDisplayInfoRoomDao_Impl(this);
        }
        return _actionBasedDisplayInfoRoomDao;
      }
    }
  }

  @Override
  public APMRecordRoomDao apmRecordRoomDao() {
    // Same pattern for the APM record DAO, the last of the eleven getters.
    if (_apmRecordRoomDao != null) {
      return _apmRecordRoomDao;
    } else {
      synchronized(this) {
        if(_apmRecordRoomDao == null) {
          _apmRecordRoomDao = new APMRecordRoomDao_Impl(this);
        }
        return _apmRecordRoomDao;
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared, so moving from an older schema version depends on
    // migrations added through the builder or on destructive fallback.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no automatic migration needs a spec object from the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares; Room checks
    // this list against the converters given to the builder when the database starts.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Every DAO with a getter above has an entry here, keyed by its interface and filled from its
    // implementation's static list.
    _typeConvertersMap.put(ActionBasedJobInfoRoomDao.class, ActionBasedJobInfoRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActionBasedMessageRoomDao.class, ActionBasedMessageRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ActionBasedDisplayInfoRoomDao.class, ActionBasedDisplayInfoRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(APMRecordRoomDao.class, APMRecordRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EventRoomDao.class, EventRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CrashRoomDao.class, CrashRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GoalRoomDao.class, GoalRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InboxRoomDao.class, InboxRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DisplayedInAppRoomDao.class, DisplayedInAppRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KeyValueRoomDao.class, KeyValueRoomDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EncryptionDao.class, EncryptionDao_Impl.getRequiredConverters());
    // A new mutable map is built on each call, so callers may keep or change it without affecting
    // later calls.
    return _typeConvertersMap;
  }
}
