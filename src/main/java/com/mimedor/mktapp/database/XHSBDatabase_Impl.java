/*
 * Provides the Room database for eight record tables. It builds the SQLite open helper whose
 * delegate creates, drops and validates those tables, starts the invalidation tracker when the
 * database opens, and passes lifecycle events to registered callbacks. The schema is declared as
 * version 1, with an identity hash that createAllTables also stores in room_master_table. The
 * tracker watches the same eight table names that clearAllTables empties. Each DAO getter creates
 * one implementation bound to this database on first use and caches it in a volatile field, so
 * every caller shares that instance.
 */
package com.mimedor.mktapp.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import volunteer.WorkRecordDao;
import volunteer.ReimburseRecordDao;
import volunteer.OutageRecordDao;
import volunteer.LeaveRecordDao;
import volunteer.ReimburseRecordAccess;
import volunteer.WorkRecordAccess;
import volunteer.TripRecordDao;
import volunteer.TripRecordAccess;
import volunteer.OutageRecordAccess;
import volunteer.LeaveRecordAccess;

/**
 * The eight table names appear in createAllTables, dropAllTables, onValidateSchema, the tracker
 * and clearAllTables, and all five lists must stay in step when a table is added or renamed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class XHSBDatabase_Impl extends XHSBDatabase {
  // Starts null and is set once by alertDao(). It is volatile so the unlocked null check in the
  // getter sees a fully built instance once another thread has assigned it.
  public volatile volunteer.AlertRecordAccess alertDao;

  // This field and the ones below follow the same pattern as alertDao, and each is filled by the
  // getter of the same name.
  public volatile volunteer.DayReportRecordAccess dayReportRecordDao;

  public volatile LeaveRecordAccess leaveDao;

  public volatile OutageRecordAccess outageDao;

  public volatile ReimburseRecordAccess reimburseDao;

  public volatile TripRecordAccess tripDao;

  public volatile WorkRecordAccess workRecordDao;

  public volatile volunteer.CalendarRecordAccess calendarRecordDao;

  // Room calls this to build the helper. The callback wrapped around the delegate below creates,
  // upgrades, validates and opens the database through the delegate's methods.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1. The two strings after the delegate are the identity
    // hashes that RoomOpenHelper checks against the row in room_master_table. The first must equal
    // the value written in createAllTables, or a database created here would fail that check when
    // opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // These statements and the expected columns in onValidateSchema must change together. A difference
        // in column, type or NOT NULL between them makes the check fail for that table. IF NOT
        // EXISTS leaves an existing table untouched, so editing a statement here does not alter
        // tables already on disk.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alert_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reportType` TEXT NOT NULL, `time` TEXT NOT NULL, `rule` TEXT NOT NULL, `date` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `report_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `date` TEXT NOT NULL, `finishedWork` TEXT NOT NULL, `unFinishedWork` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `leave_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `leaveType` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `status` TEXT NOT NULL, `reason` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `outage_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `outageReason` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `reimburse_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reimburseCash` INTEGER NOT NULL, `date` TEXT NOT NULL, `costType` TEXT NOT NULL, `billType` TEXT NOT NULL, `reimburseStatus` TEXT NOT NULL, `costDescription` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `trip_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripMethod` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `startPlace` TEXT NOT NULL, `endPlace` TEXT NOT NULL, `applyStatus` TEXT NOT NULL, `tripReason` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `work_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `applyStatus` TEXT NOT NULL, `workReason` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `content` TEXT NOT NULL)");
        // This bookkeeping table is created with the record tables but is not dropped in
        // dropAllTables and is not watched by the tracker.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps a single row. Running this again, as after a
        // destructive drop, overwrites the hash instead of failing on a duplicate key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2681774e0f5002b84d5bc832fe943fdf')");
      }

      // Drops only the eight record tables and leaves room_master_table in place; its row is
      // rewritten the next time createAllTables runs. Callbacks hear of the data loss only after
      // every drop has run.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `alert_record`");
        db.execSQL("DROP TABLE IF EXISTS `report_record`");
        db.execSQL("DROP TABLE IF EXISTS `leave_record`");
        db.execSQL("DROP TABLE IF EXISTS `outage_record`");
        db.execSQL("DROP TABLE IF EXISTS `reimburse_record`");
        db.execSQL("DROP TABLE IF EXISTS `trip_record`");
        db.execSQL("DROP TABLE IF EXISTS `work_record`");
        db.execSQL("DROP TABLE IF EXISTS `calendar_record`");
        // A null list means no callbacks were registered. The size is read once before the loop,
        // and callbacks are called in list order.
        if (XHSBDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = XHSBDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            XHSBDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Only forwards the creation event to each registered callback, using the same null guard
      // and list order as dropAllTables.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (XHSBDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = XHSBDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            XHSBDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Keep the opened database and start the invalidation tracker on it
        XHSBDatabase_Impl.this.mDatabase = db;
        // The field is set before internalInitInvalidationTracker and the callbacks run, so anything
        // they reach that reads it finds this database rather than the previous value.
        XHSBDatabase_Impl.this.internalInitInvalidationTracker(db);
        // The onOpen callbacks run last, so they run with mDatabase set and the tracker already
        // started.
        if (XHSBDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = XHSBDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            XHSBDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Before any migration runs, this drops Room's FTS content-sync triggers if any exist.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table and compares it with the live table. Tables
      // are checked one at a time in the same order as createAllTables. The first mismatch returns
      // false with a message, and later tables are not checked. The result is (true, null) only
      // when all eight match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Column arguments are name, declared type, not-null flag, primary-key position and
        // default value. id has key position 1 because it is the only key column; every other
        // column has 0, meaning it is not part of the key. The map capacity equals the column
        // count, 5 here.
        final HashMap<String, TableInfo.Column> _columnsAlertRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsAlertRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAlertRecord.put("reportType", new TableInfo.Column("reportType", "TEXT", true, 0, null, 1));
        _columnsAlertRecord.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsAlertRecord.put("rule", new TableInfo.Column("rule", "TEXT", true, 0, null, 1));
        _columnsAlertRecord.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        // The empty foreign-key and index sets are part of what equals compares, so the live table
        // must also have none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlertRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlertRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlertRecord = new TableInfo("alert_record", _columnsAlertRecord, _foreignKeysAlertRecord, _indicesAlertRecord);
        // TableInfo.read inspects the table as it is on disk. For example, if the stored
        // alert_record lacked `rule`, read would find 4 columns against the expected 5, equals
        // would fail, and the method would return false here.
        final TableInfo _existingAlertRecord = TableInfo.read(db, "alert_record");
        if (!_infoAlertRecord.equals(_existingAlertRecord)) {
          // The message names the table and the model class in parentheses. It then prints the
          // expected and found descriptions so the differing column can be seen side by side.
          return new RoomOpenHelper.ValidationResult(false, "alert_record(com.mimedor.mktapp.model.record.AlertRecordItem).\n"
                  + " Expected:\n" + _infoAlertRecord + "\n"
                  + " Found:\n" + _existingAlertRecord);
        }
        // Same steps for report_record. `type` is expected as INTEGER, so a TEXT column of that
        // name on disk fails the check.
        final HashMap<String, TableInfo.Column> _columnsReportRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsReportRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReportRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsReportRecord.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsReportRecord.put("finishedWork", new TableInfo.Column("finishedWork", "TEXT", true, 0, null, 1));
        _columnsReportRecord.put("unFinishedWork", new TableInfo.Column("unFinishedWork", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportRecord = new TableInfo("report_record", _columnsReportRecord, _foreignKeysReportRecord, _indicesReportRecord);
        final TableInfo _existingReportRecord = TableInfo.read(db, "report_record");
        if (!_infoReportRecord.equals(_existingReportRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "report_record(com.mimedor.mktapp.model.record.DayReportRecordItem).\n"
                  + " Expected:\n" + _infoReportRecord + "\n"
                  + " Found:\n" + _existingReportRecord);
        }
        // leave_record has six columns, so the map capacity is 6. The steps match those for
        // alert_record.
        final HashMap<String, TableInfo.Column> _columnsLeaveRecord = new HashMap<String, TableInfo.Column>(6);
        _columnsLeaveRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLeaveRecord.put("leaveType", new TableInfo.Column("leaveType", "TEXT", true, 0, null, 1));
        _columnsLeaveRecord.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, 1));
        _columnsLeaveRecord.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, 1));
        _columnsLeaveRecord.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
        _columnsLeaveRecord.put("reason", new TableInfo.Column("reason", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeaveRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeaveRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeaveRecord = new TableInfo("leave_record", _columnsLeaveRecord, _foreignKeysLeaveRecord, _indicesLeaveRecord);
        final TableInfo _existingLeaveRecord = TableInfo.read(db, "leave_record");
        if (!_infoLeaveRecord.equals(_existingLeaveRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "leave_record(com.mimedor.mktapp.model.record.LeaveRecordItem).\n"
                  + " Expected:\n" + _infoLeaveRecord + "\n"
                  + " Found:\n" + _existingLeaveRecord);
        }
        // outage_record has four columns: the key plus three NOT NULL TEXT columns.
        final HashMap<String, TableInfo.Column> _columnsOutageRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsOutageRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsOutageRecord.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, 1));
        _columnsOutageRecord.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, 1));
        _columnsOutageRecord.put("outageReason", new TableInfo.Column("outageReason", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutageRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutageRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutageRecord = new TableInfo("outage_record", _columnsOutageRecord, _foreignKeysOutageRecord, _indicesOutageRecord);
        final TableInfo _existingOutageRecord = TableInfo.read(db, "outage_record");
        if (!_infoOutageRecord.equals(_existingOutageRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "outage_record(com.mimedor.mktapp.model.record.OutageRecordItem).\n"
                  + " Expected:\n" + _infoOutageRecord + "\n"
                  + " Found:\n" + _existingOutageRecord);
        }
        // reimburse_record has seven columns, and reimburseCash is the only one besides id
        // expected as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsReimburseRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsReimburseRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsReimburseRecord.put("reimburseCash", new TableInfo.Column("reimburseCash", "INTEGER", true, 0, null, 1));
        _columnsReimburseRecord.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsReimburseRecord.put("costType", new TableInfo.Column("costType", "TEXT", true, 0, null, 1));
        _columnsReimburseRecord.put("billType", new TableInfo.Column("billType", "TEXT", true, 0, null, 1));
        _columnsReimburseRecord.put("reimburseStatus", new TableInfo.Column("reimburseStatus", "TEXT", true, 0, null, 1));
        _columnsReimburseRecord.put("costDescription", new TableInfo.Column("costDescription", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReimburseRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReimburseRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReimburseRecord = new TableInfo("reimburse_record", _columnsReimburseRecord, _foreignKeysReimburseRecord, _indicesReimburseRecord);
        final TableInfo _existingReimburseRecord = TableInfo.read(db, "reimburse_record");
        if (!_infoReimburseRecord.equals(_existingReimburseRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "reimburse_record(com.mimedor.mktapp.model.record.ReimburseRecordItem).\n"
                  + " Expected:\n" + _infoReimburseRecord + "\n"
                  + " Found:\n" + _existingReimburseRecord);
        }
        // trip_record is the widest table, with eight columns, all TEXT except the INTEGER key.
        final HashMap<String, TableInfo.Column> _columnsTripRecord = new HashMap<String, TableInfo.Column>(8);
        _columnsTripRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTripRecord.put("tripMethod", new TableInfo.Column("tripMethod", "TEXT", true, 0, null, 1));
        _columnsTripRecord.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, 1));
        _columnsTripRecord.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, 1));
        _columnsTripRecord.put("startPlace", new TableInfo.Column("startPlace", "TEXT", true, 0, null, 1));
        _columnsTripRecord.put("endPlace", new TableInfo.Column("endPlace", "TEXT", true, 0, null, 1));
        _columnsTripRecord.put("applyStatus", new TableInfo.Column("applyStatus", "TEXT", true, 0, null, 1));
        _columnsTripRecord.put("tripReason", new TableInfo.Column("tripReason", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTripRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTripRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTripRecord = new TableInfo("trip_record", _columnsTripRecord, _foreignKeysTripRecord, _indicesTripRecord);
        final TableInfo _existingTripRecord = TableInfo.read(db, "trip_record");
        if (!_infoTripRecord.equals(_existingTripRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "trip_record(com.mimedor.mktapp.model.record.TripRecordItem).\n"
                  + " Expected:\n" + _infoTripRecord + "\n"
                  + " Found:\n" + _existingTripRecord);
        }
        // work_record has five columns and shares the column name applyStatus with trip_record,
        // but each table is checked on its own.
        final HashMap<String, TableInfo.Column> _columnsWorkRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsWorkRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWorkRecord.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, 1));
        _columnsWorkRecord.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, 1));
        _columnsWorkRecord.put("applyStatus", new TableInfo.Column("applyStatus", "TEXT", true, 0, null, 1));
        _columnsWorkRecord.put("workReason", new TableInfo.Column("workReason", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkRecord = new TableInfo("work_record", _columnsWorkRecord, _foreignKeysWorkRecord, _indicesWorkRecord);
        final TableInfo _existingWorkRecord = TableInfo.read(db, "work_record");
        if (!_infoWorkRecord.equals(_existingWorkRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "work_record(com.mimedor.mktapp.model.record.WorkRecordItem).\n"
                  + " Expected:\n" + _infoWorkRecord + "\n"
                  + " Found:\n" + _existingWorkRecord);
        }
        // calendar_record is checked last, so a mismatch here is reported only when all seven
        // earlier tables matched.
        final HashMap<String, TableInfo.Column> _columnsCalendarRecord = new HashMap<String, TableInfo.Column>(4);
        _columnsCalendarRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCalendarRecord.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsCalendarRecord.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsCalendarRecord.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarRecord = new TableInfo("calendar_record", _columnsCalendarRecord, _foreignKeysCalendarRecord, _indicesCalendarRecord);
        final TableInfo _existingCalendarRecord = TableInfo.read(db, "calendar_record");
        if (!_infoCalendarRecord.equals(_existingCalendarRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "calendar_record(com.mimedor.mktapp.model.record.CalendarRecordItem).\n"
                  + " Expected:\n" + _infoCalendarRecord + "\n"
                  + " Found:\n" + _existingCalendarRecord);
        }
        // Reached only when every one of the eight comparisons succeeded.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2681774e0f5002b84d5bc832fe943fdf", "db74711004a0c740276418694065d41c");
    // The builder takes only config.context, config.name and the open callback. The factory in
    // config.sqliteOpenHelperFactory then produces the helper that is returned.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The helper carries the open callback built above, so the delegate's methods run when this
    // helper opens its database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table is given a shadow table and no view is tied to tables. The
    // tracker therefore watches only the eight names passed directly.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the CREATE statements exactly. A table left off this list would not
    // notify observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alert_record","report_record","leave_record","outage_record","reimburse_record","trip_record","work_record","calendar_record");
  }

  // Empties every record table inside one transaction opened through the base class. If any DELETE
  // throws, setTransactionSuccessful is skipped and endTransaction rolls back all of the deletes
  // together.
  @Override
  public void clearAllTables() {
    // Getting the writable database opens it first if needed, which runs the delegate's open path
    // before any row is deleted.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    super.beginTransaction();
    try {
      // DELETE without WHERE removes the rows but keeps the tables. SQLite keeps the AUTOINCREMENT
      // counter, so if alert_record last issued id 10, the first insert after clearing gets 11.
      _db.execSQL("DELETE FROM `alert_record`");
      _db.execSQL("DELETE FROM `report_record`");
      _db.execSQL("DELETE FROM `leave_record`");
      _db.execSQL("DELETE FROM `outage_record`");
      _db.execSQL("DELETE FROM `reimburse_record`");
      _db.execSQL("DELETE FROM `trip_record`");
      _db.execSQL("DELETE FROM `work_record`");
      _db.execSQL("DELETE FROM `calendar_record`");
      // Marking success as the last step inside try means a partial run, such as a failure on
      // trip_record, commits nothing.
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is always closed, whether it committed or rolled
      // back.
      super.endTransaction();
    }
  }

  // Returns, for each DAO interface, the converter classes its implementation reports as required.
  // The keys are the same eight interfaces the getters return.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO type maps to the list from its implementation's static call. The pairs must match
    // the classes the getters below construct, for example volunteer.AlertRecordAccess with
    // volunteer.AlertRecordDao.
    _typeConvertersMap.put(volunteer.AlertRecordAccess.class, volunteer.AlertRecordDao.getRequiredConverters());
    _typeConvertersMap.put(volunteer.DayReportRecordAccess.class, volunteer.DayReportRecordDao.getRequiredConverters());
    _typeConvertersMap.put(LeaveRecordAccess.class, LeaveRecordDao.getRequiredConverters());
    _typeConvertersMap.put(OutageRecordAccess.class, OutageRecordDao.getRequiredConverters());
    _typeConvertersMap.put(ReimburseRecordAccess.class, ReimburseRecordDao.getRequiredConverters());
    _typeConvertersMap.put(TripRecordAccess.class, TripRecordDao.getRequiredConverters());
    _typeConvertersMap.put(WorkRecordAccess.class, WorkRecordDao.getRequiredConverters());
    _typeConvertersMap.put(volunteer.CalendarRecordAccess.class, volunteer.CalendarRecordDao.getRequiredConverters());
    // The map holds eight entries, one per DAO interface. A duplicate key would silently replace
    // the earlier list.
    return _typeConvertersMap;
  }

  // Returns an empty set because no auto-migration spec classes are needed.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Ignores the specs map it is given and returns no auto-migrations. Arrays.asList() with no
  // arguments yields a fixed-size empty list, so callers cannot add to it.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Uses double-checked locking. Once the field is set, the first read returns without taking the
  // lock. The second check inside synchronized(this) stops two threads that both saw null from
  // each building an instance. The lock is this database object, shared with the other getters.
  @Override
  public volunteer.AlertRecordAccess alertDao() {
    if (alertDao != null) {
      return alertDao;
    } else {
      synchronized(this) {
        if(alertDao == null) {
          // The DAO is built around this database, so it runs its queries through this object's
          // helper and transactions.
          alertDao = new volunteer.AlertRecordDao(this);
        }
        // Returning inside the lock gives the caller the instance just assigned, or the one
        // another thread assigned first.
        return alertDao;
      }
    }
  }

  // Same double-checked pattern as alertDao(): one DayReportRecordDao per database object, created
  // on the first call.
  @Override
  public volunteer.DayReportRecordAccess dayReportRecordDao() {
    if (dayReportRecordDao != null) {
      return dayReportRecordDao;
    } else {
      synchronized(this) {
        if(dayReportRecordDao == null) {
          dayReportRecordDao = new volunteer.DayReportRecordDao(this);
        }
        return dayReportRecordDao;
      }
    }
  }

  // Same pattern. The first call builds a LeaveRecordDao, and every later call returns it without
  // locking.
  @Override
  public LeaveRecordAccess leaveDao() {
    if (leaveDao != null) {
      return leaveDao;
    } else {
      synchronized(this) {
        if(leaveDao == null) {
          leaveDao = new LeaveRecordDao(this);
        }
        return leaveDao;
      }
    }
  }

  // Same pattern, caching one OutageRecordDao in outageDao.
  @Override
  public OutageRecordAccess outageDao() {
    if (outageDao != null) {
      return outageDao;
    } else {
      synchronized(this) {
        if(outageDao == null) {
          outageDao = new OutageRecordDao(this);
        }
        return outageDao;
      }
    }
  }

  // Same pattern, caching one ReimburseRecordDao in reimburseDao.
  @Override
  public ReimburseRecordAccess reimburseDao() {
    if (reimburseDao != null) {
      return reimburseDao;
    } else {
      synchronized(this) {
        if(reimburseDao == null) {
          reimburseDao = new ReimburseRecordDao(this);
        }
        return reimburseDao;
      }
    }
  }

  // Same pattern, caching one TripRecordDao in tripDao.
  @Override
  public TripRecordAccess tripDao() {
    if (tripDao != null) {
      return tripDao;
    } else {
      synchronized(this) {
        if(tripDao == null) {
          tripDao = new TripRecordDao(this);
        }
        return tripDao;
      }
    }
  }

  // Same pattern, caching one WorkRecordDao in workRecordDao.
  @Override
  public WorkRecordAccess workRecordDao() {
    if (workRecordDao != null) {
      return workRecordDao;
    } else {
      synchronized(this) {
        if(workRecordDao == null) {
          workRecordDao = new WorkRecordDao(this);
        }
        return workRecordDao;
      }
    }
  }

  // Same pattern for the calendar DAO. Like every getter, it never returns null once construction
  // succeeds.
  @Override
  public volunteer.CalendarRecordAccess calendarRecordDao() {
    if (calendarRecordDao != null) {
      return calendarRecordDao;
    } else {
      synchronized(this) {
        if(calendarRecordDao == null) {
          calendarRecordDao = new volunteer.CalendarRecordDao(this);
        }
        return calendarRecordDao;
      }
    }
  }
}
