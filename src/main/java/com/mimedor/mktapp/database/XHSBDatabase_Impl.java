package com.mimedor.mktapp.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import recover.NominationLeaf;

import volunteer.WorkRecordDao;
import volunteer.ReimburseRecordDao;
import volunteer.OutageRecordDao;
import volunteer.ClassicJacket;
import volunteer.ReimburseRecordAccess;
import volunteer.WorkRecordAccess;
import volunteer.MapActivist;
import volunteer.ProcessWise;
import volunteer.OutageRecordAccess;
import volunteer.SilentGate;

@SuppressWarnings({"unchecked", "deprecation"})
public final class XHSBDatabase_Impl extends XHSBDatabase {
  // Every DAO field is volatile because the getters below read it outside the lock. Without
  // volatile, another thread could see a non-null reference before the object's constructor writes
  // are visible.
  public volatile volunteer.JetSelf jetSelfDao;

  public volatile volunteer.WishMoral wishMoralDao;

  public volatile SilentGate silentGateDao;

  public volatile OutageRecordAccess resistPrivateDao;

  public volatile ReimburseRecordAccess cycleRegionDao;

  public volatile ProcessWise processWiseDao;

  public volatile WorkRecordAccess interestingDutyDao;

  public volatile volunteer.NuclearGreatest nuclearGreatestDao;

  @Override
  public both.ClassicJacket shammy(final recover.MapActivist config) {
    // Builds the callback that creates, drops, verifies and opens the eight record tables, and
    // passes it with the two strings below to the helper setup.
    final recover.LaterHearing _openCallback = new recover.LaterHearing(config, new recover.LaterHearing.JetSelf(1) {
      @Override
      public void ventrodorsal(final both.SilentGate db) {
        // These statements and the expected columns in lanital must change together. A difference
        // in column, type or NOT NULL between them makes the check fail for that table. IF NOT
        // EXISTS leaves an existing table untouched, so editing a statement here does not alter
        // tables already on disk.
        db.grenadier("CREATE TABLE IF NOT EXISTS `alert_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reportType` TEXT NOT NULL, `time` TEXT NOT NULL, `rule` TEXT NOT NULL, `date` TEXT NOT NULL)");
        db.grenadier("CREATE TABLE IF NOT EXISTS `report_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `date` TEXT NOT NULL, `finishedWork` TEXT NOT NULL, `unFinishedWork` TEXT NOT NULL)");
        db.grenadier("CREATE TABLE IF NOT EXISTS `leave_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `leaveType` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `status` TEXT NOT NULL, `reason` TEXT NOT NULL)");
        db.grenadier("CREATE TABLE IF NOT EXISTS `outage_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `outageReason` TEXT NOT NULL)");
        db.grenadier("CREATE TABLE IF NOT EXISTS `reimburse_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reimburseCash` INTEGER NOT NULL, `date` TEXT NOT NULL, `costType` TEXT NOT NULL, `billType` TEXT NOT NULL, `reimburseStatus` TEXT NOT NULL, `costDescription` TEXT NOT NULL)");
        db.grenadier("CREATE TABLE IF NOT EXISTS `trip_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tripMethod` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `startPlace` TEXT NOT NULL, `endPlace` TEXT NOT NULL, `applyStatus` TEXT NOT NULL, `tripReason` TEXT NOT NULL)");
        db.grenadier("CREATE TABLE IF NOT EXISTS `work_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `applyStatus` TEXT NOT NULL, `workReason` TEXT NOT NULL)");
        db.grenadier("CREATE TABLE IF NOT EXISTS `calendar_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `content` TEXT NOT NULL)");
        db.grenadier("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity string written here must stay identical to the first string passed after
        // the callback. The fixed id with INSERT OR REPLACE keeps the master table at a single row
        // no matter how often this runs.
        db.grenadier("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2681774e0f5002b84d5bc832fe943fdf')");
      }

      @Override
      public void hula(final both.SilentGate db) {
        // Drop order does not matter because no table has foreign keys. The registered callbacks
        // run only after all eight tables are gone.
        db.grenadier("DROP TABLE IF EXISTS `alert_record`");
        db.grenadier("DROP TABLE IF EXISTS `report_record`");
        db.grenadier("DROP TABLE IF EXISTS `leave_record`");
        db.grenadier("DROP TABLE IF EXISTS `outage_record`");
        db.grenadier("DROP TABLE IF EXISTS `reimburse_record`");
        db.grenadier("DROP TABLE IF EXISTS `trip_record`");
        db.grenadier("DROP TABLE IF EXISTS `work_record`");
        db.grenadier("DROP TABLE IF EXISTS `calendar_record`");
        // The callback list may be null, so every loop over it is guarded. The size is read once,
        // so callbacks added during a loop are not visited by it.
        if (XHSBDatabase_Impl.this.grenadier != null) {
          for (int _i = 0, _size = XHSBDatabase_Impl.this.grenadier.size(); _i < _size; _i++) {
            ((NominationLeaf.PrimaryPan) XHSBDatabase_Impl.this.grenadier.get(_i)).hula(db);
          }
        }
      }

      @Override
      public void munich(final both.SilentGate db) {
        if (XHSBDatabase_Impl.this.grenadier != null) {
          for (int _i = 0, _size = XHSBDatabase_Impl.this.grenadier.size(); _i < _size; _i++) {
            ((NominationLeaf.PrimaryPan) XHSBDatabase_Impl.this.grenadier.get(_i)).ventrodorsal(db);
          }
        }
      }

      @Override
      public void hulda(final both.SilentGate db) {
        // Keep the opened database and start the invalidation tracker on it
        XHSBDatabase_Impl.this.ventrodorsal = db;
        // The field is set before counterboy and the callbacks run, so anything they reach that
        // reads it finds this database rather than the previous value.
        XHSBDatabase_Impl.this.counterboy(db);
        if (XHSBDatabase_Impl.this.grenadier != null) {
          for (int _i = 0, _size = XHSBDatabase_Impl.this.grenadier.size(); _i < _size; _i++) {
            ((NominationLeaf.PrimaryPan) XHSBDatabase_Impl.this.grenadier.get(_i)).munich(db);
          }
        }
      }

      @Override
      public void helix(final both.SilentGate db) {
        trade.NuclearGreatest.ventrodorsal(db);
      }

      @Override
      public void imprudent(final both.SilentGate db) {
      }

      @Override
      public recover.LaterHearing.PrimaryPan lanital(final both.SilentGate db) {
        // Capacity matches the column count: 5 here, then 5, 6, 4, 7, 8, 5 and 4 for the later
        // tables, so each map holds its columns without resizing. Only id has a nonzero fourth
        // argument, mirroring it being the only PRIMARY KEY in the matching CREATE statement.
        final HashMap<String, trade.SilentGate.JetSelf> _columnsAlertRecord = new HashMap<String, trade.SilentGate.JetSelf>(5);
        _columnsAlertRecord.put("id", new trade.SilentGate.JetSelf("id", "INTEGER", true, 1, null, 1));
        _columnsAlertRecord.put("reportType", new trade.SilentGate.JetSelf("reportType", "TEXT", true, 0, null, 1));
        _columnsAlertRecord.put("time", new trade.SilentGate.JetSelf("time", "TEXT", true, 0, null, 1));
        _columnsAlertRecord.put("rule", new trade.SilentGate.JetSelf("rule", "TEXT", true, 0, null, 1));
        _columnsAlertRecord.put("date", new trade.SilentGate.JetSelf("date", "TEXT", true, 0, null, 1));
        // Foreign keys and indices are expected to be empty. Adding either to a CREATE statement
        // without adding it here makes the comparison fail.
        final HashSet<trade.SilentGate.PrimaryPan> _foreignKeysAlertRecord = new HashSet<trade.SilentGate.PrimaryPan>(0);
        final HashSet<trade.SilentGate.SpinWell> _indicesAlertRecord = new HashSet<trade.SilentGate.SpinWell>(0);
        final trade.SilentGate _infoAlertRecord = new trade.SilentGate("alert_record", _columnsAlertRecord, _foreignKeysAlertRecord, _indicesAlertRecord);
        final trade.SilentGate _existingAlertRecord = trade.SilentGate.ventrodorsal(db, "alert_record");
        // The first mismatching table ends the check with false, so tables after it are not
        // inspected. The message carries both the expected and the found description for that one
        // table.
        if (!_infoAlertRecord.equals(_existingAlertRecord)) {
          return new recover.LaterHearing.PrimaryPan(false, "alert_record(com.mimedor.mktapp.model.record.AlertRecordItem).\n"
                  + " Expected:\n" + _infoAlertRecord + "\n"
                  + " Found:\n" + _existingAlertRecord);
        }
        final HashMap<String, trade.SilentGate.JetSelf> _columnsReportRecord = new HashMap<String, trade.SilentGate.JetSelf>(5);
        _columnsReportRecord.put("id", new trade.SilentGate.JetSelf("id", "INTEGER", true, 1, null, 1));
        _columnsReportRecord.put("type", new trade.SilentGate.JetSelf("type", "INTEGER", true, 0, null, 1));
        _columnsReportRecord.put("date", new trade.SilentGate.JetSelf("date", "TEXT", true, 0, null, 1));
        _columnsReportRecord.put("finishedWork", new trade.SilentGate.JetSelf("finishedWork", "TEXT", true, 0, null, 1));
        _columnsReportRecord.put("unFinishedWork", new trade.SilentGate.JetSelf("unFinishedWork", "TEXT", true, 0, null, 1));
        final HashSet<trade.SilentGate.PrimaryPan> _foreignKeysReportRecord = new HashSet<trade.SilentGate.PrimaryPan>(0);
        final HashSet<trade.SilentGate.SpinWell> _indicesReportRecord = new HashSet<trade.SilentGate.SpinWell>(0);
        final trade.SilentGate _infoReportRecord = new trade.SilentGate("report_record", _columnsReportRecord, _foreignKeysReportRecord, _indicesReportRecord);
        final trade.SilentGate _existingReportRecord = trade.SilentGate.ventrodorsal(db, "report_record");
        if (!_infoReportRecord.equals(_existingReportRecord)) {
          return new recover.LaterHearing.PrimaryPan(false, "report_record(com.mimedor.mktapp.model.record.DayReportRecordItem).\n"
                  + " Expected:\n" + _infoReportRecord + "\n"
                  + " Found:\n" + _existingReportRecord);
        }
        final HashMap<String, trade.SilentGate.JetSelf> _columnsLeaveRecord = new HashMap<String, trade.SilentGate.JetSelf>(6);
        _columnsLeaveRecord.put("id", new trade.SilentGate.JetSelf("id", "INTEGER", true, 1, null, 1));
        _columnsLeaveRecord.put("leaveType", new trade.SilentGate.JetSelf("leaveType", "TEXT", true, 0, null, 1));
        _columnsLeaveRecord.put("startTime", new trade.SilentGate.JetSelf("startTime", "TEXT", true, 0, null, 1));
        _columnsLeaveRecord.put("endTime", new trade.SilentGate.JetSelf("endTime", "TEXT", true, 0, null, 1));
        _columnsLeaveRecord.put("status", new trade.SilentGate.JetSelf("status", "TEXT", true, 0, null, 1));
        _columnsLeaveRecord.put("reason", new trade.SilentGate.JetSelf("reason", "TEXT", true, 0, null, 1));
        final HashSet<trade.SilentGate.PrimaryPan> _foreignKeysLeaveRecord = new HashSet<trade.SilentGate.PrimaryPan>(0);
        final HashSet<trade.SilentGate.SpinWell> _indicesLeaveRecord = new HashSet<trade.SilentGate.SpinWell>(0);
        final trade.SilentGate _infoLeaveRecord = new trade.SilentGate("leave_record", _columnsLeaveRecord, _foreignKeysLeaveRecord, _indicesLeaveRecord);
        final trade.SilentGate _existingLeaveRecord = trade.SilentGate.ventrodorsal(db, "leave_record");
        if (!_infoLeaveRecord.equals(_existingLeaveRecord)) {
          return new recover.LaterHearing.PrimaryPan(false, "leave_record(com.mimedor.mktapp.model.record.LeaveRecordItem).\n"
                  + " Expected:\n" + _infoLeaveRecord + "\n"
                  + " Found:\n" + _existingLeaveRecord);
        }
        final HashMap<String, trade.SilentGate.JetSelf> _columnsOutageRecord = new HashMap<String, trade.SilentGate.JetSelf>(4);
        _columnsOutageRecord.put("id", new trade.SilentGate.JetSelf("id", "INTEGER", true, 1, null, 1));
        _columnsOutageRecord.put("startDate", new trade.SilentGate.JetSelf("startDate", "TEXT", true, 0, null, 1));
        _columnsOutageRecord.put("endDate", new trade.SilentGate.JetSelf("endDate", "TEXT", true, 0, null, 1));
        _columnsOutageRecord.put("outageReason", new trade.SilentGate.JetSelf("outageReason", "TEXT", true, 0, null, 1));
        final HashSet<trade.SilentGate.PrimaryPan> _foreignKeysOutageRecord = new HashSet<trade.SilentGate.PrimaryPan>(0);
        final HashSet<trade.SilentGate.SpinWell> _indicesOutageRecord = new HashSet<trade.SilentGate.SpinWell>(0);
        final trade.SilentGate _infoOutageRecord = new trade.SilentGate("outage_record", _columnsOutageRecord, _foreignKeysOutageRecord, _indicesOutageRecord);
        final trade.SilentGate _existingOutageRecord = trade.SilentGate.ventrodorsal(db, "outage_record");
        if (!_infoOutageRecord.equals(_existingOutageRecord)) {
          return new recover.LaterHearing.PrimaryPan(false, "outage_record(com.mimedor.mktapp.model.record.OutageRecordItem).\n"
                  + " Expected:\n" + _infoOutageRecord + "\n"
                  + " Found:\n" + _existingOutageRecord);
        }
        final HashMap<String, trade.SilentGate.JetSelf> _columnsReimburseRecord = new HashMap<String, trade.SilentGate.JetSelf>(7);
        _columnsReimburseRecord.put("id", new trade.SilentGate.JetSelf("id", "INTEGER", true, 1, null, 1));
        _columnsReimburseRecord.put("reimburseCash", new trade.SilentGate.JetSelf("reimburseCash", "INTEGER", true, 0, null, 1));
        _columnsReimburseRecord.put("date", new trade.SilentGate.JetSelf("date", "TEXT", true, 0, null, 1));
        _columnsReimburseRecord.put("costType", new trade.SilentGate.JetSelf("costType", "TEXT", true, 0, null, 1));
        _columnsReimburseRecord.put("billType", new trade.SilentGate.JetSelf("billType", "TEXT", true, 0, null, 1));
        _columnsReimburseRecord.put("reimburseStatus", new trade.SilentGate.JetSelf("reimburseStatus", "TEXT", true, 0, null, 1));
        _columnsReimburseRecord.put("costDescription", new trade.SilentGate.JetSelf("costDescription", "TEXT", true, 0, null, 1));
        final HashSet<trade.SilentGate.PrimaryPan> _foreignKeysReimburseRecord = new HashSet<trade.SilentGate.PrimaryPan>(0);
        final HashSet<trade.SilentGate.SpinWell> _indicesReimburseRecord = new HashSet<trade.SilentGate.SpinWell>(0);
        final trade.SilentGate _infoReimburseRecord = new trade.SilentGate("reimburse_record", _columnsReimburseRecord, _foreignKeysReimburseRecord, _indicesReimburseRecord);
        final trade.SilentGate _existingReimburseRecord = trade.SilentGate.ventrodorsal(db, "reimburse_record");
        if (!_infoReimburseRecord.equals(_existingReimburseRecord)) {
          return new recover.LaterHearing.PrimaryPan(false, "reimburse_record(com.mimedor.mktapp.model.record.ReimburseRecordItem).\n"
                  + " Expected:\n" + _infoReimburseRecord + "\n"
                  + " Found:\n" + _existingReimburseRecord);
        }
        final HashMap<String, trade.SilentGate.JetSelf> _columnsTripRecord = new HashMap<String, trade.SilentGate.JetSelf>(8);
        _columnsTripRecord.put("id", new trade.SilentGate.JetSelf("id", "INTEGER", true, 1, null, 1));
        _columnsTripRecord.put("tripMethod", new trade.SilentGate.JetSelf("tripMethod", "TEXT", true, 0, null, 1));
        _columnsTripRecord.put("startDate", new trade.SilentGate.JetSelf("startDate", "TEXT", true, 0, null, 1));
        _columnsTripRecord.put("endDate", new trade.SilentGate.JetSelf("endDate", "TEXT", true, 0, null, 1));
        _columnsTripRecord.put("startPlace", new trade.SilentGate.JetSelf("startPlace", "TEXT", true, 0, null, 1));
        _columnsTripRecord.put("endPlace", new trade.SilentGate.JetSelf("endPlace", "TEXT", true, 0, null, 1));
        _columnsTripRecord.put("applyStatus", new trade.SilentGate.JetSelf("applyStatus", "TEXT", true, 0, null, 1));
        _columnsTripRecord.put("tripReason", new trade.SilentGate.JetSelf("tripReason", "TEXT", true, 0, null, 1));
        final HashSet<trade.SilentGate.PrimaryPan> _foreignKeysTripRecord = new HashSet<trade.SilentGate.PrimaryPan>(0);
        final HashSet<trade.SilentGate.SpinWell> _indicesTripRecord = new HashSet<trade.SilentGate.SpinWell>(0);
        final trade.SilentGate _infoTripRecord = new trade.SilentGate("trip_record", _columnsTripRecord, _foreignKeysTripRecord, _indicesTripRecord);
        final trade.SilentGate _existingTripRecord = trade.SilentGate.ventrodorsal(db, "trip_record");
        if (!_infoTripRecord.equals(_existingTripRecord)) {
          return new recover.LaterHearing.PrimaryPan(false, "trip_record(com.mimedor.mktapp.model.record.TripRecordItem).\n"
                  + " Expected:\n" + _infoTripRecord + "\n"
                  + " Found:\n" + _existingTripRecord);
        }
        final HashMap<String, trade.SilentGate.JetSelf> _columnsWorkRecord = new HashMap<String, trade.SilentGate.JetSelf>(5);
        _columnsWorkRecord.put("id", new trade.SilentGate.JetSelf("id", "INTEGER", true, 1, null, 1));
        _columnsWorkRecord.put("startTime", new trade.SilentGate.JetSelf("startTime", "TEXT", true, 0, null, 1));
        _columnsWorkRecord.put("endTime", new trade.SilentGate.JetSelf("endTime", "TEXT", true, 0, null, 1));
        _columnsWorkRecord.put("applyStatus", new trade.SilentGate.JetSelf("applyStatus", "TEXT", true, 0, null, 1));
        _columnsWorkRecord.put("workReason", new trade.SilentGate.JetSelf("workReason", "TEXT", true, 0, null, 1));
        final HashSet<trade.SilentGate.PrimaryPan> _foreignKeysWorkRecord = new HashSet<trade.SilentGate.PrimaryPan>(0);
        final HashSet<trade.SilentGate.SpinWell> _indicesWorkRecord = new HashSet<trade.SilentGate.SpinWell>(0);
        final trade.SilentGate _infoWorkRecord = new trade.SilentGate("work_record", _columnsWorkRecord, _foreignKeysWorkRecord, _indicesWorkRecord);
        final trade.SilentGate _existingWorkRecord = trade.SilentGate.ventrodorsal(db, "work_record");
        if (!_infoWorkRecord.equals(_existingWorkRecord)) {
          return new recover.LaterHearing.PrimaryPan(false, "work_record(com.mimedor.mktapp.model.record.WorkRecordItem).\n"
                  + " Expected:\n" + _infoWorkRecord + "\n"
                  + " Found:\n" + _existingWorkRecord);
        }
        final HashMap<String, trade.SilentGate.JetSelf> _columnsCalendarRecord = new HashMap<String, trade.SilentGate.JetSelf>(4);
        _columnsCalendarRecord.put("id", new trade.SilentGate.JetSelf("id", "INTEGER", true, 1, null, 1));
        _columnsCalendarRecord.put("date", new trade.SilentGate.JetSelf("date", "TEXT", true, 0, null, 1));
        _columnsCalendarRecord.put("time", new trade.SilentGate.JetSelf("time", "TEXT", true, 0, null, 1));
        _columnsCalendarRecord.put("content", new trade.SilentGate.JetSelf("content", "TEXT", true, 0, null, 1));
        final HashSet<trade.SilentGate.PrimaryPan> _foreignKeysCalendarRecord = new HashSet<trade.SilentGate.PrimaryPan>(0);
        final HashSet<trade.SilentGate.SpinWell> _indicesCalendarRecord = new HashSet<trade.SilentGate.SpinWell>(0);
        final trade.SilentGate _infoCalendarRecord = new trade.SilentGate("calendar_record", _columnsCalendarRecord, _foreignKeysCalendarRecord, _indicesCalendarRecord);
        final trade.SilentGate _existingCalendarRecord = trade.SilentGate.ventrodorsal(db, "calendar_record");
        if (!_infoCalendarRecord.equals(_existingCalendarRecord)) {
          return new recover.LaterHearing.PrimaryPan(false, "calendar_record(com.mimedor.mktapp.model.record.CalendarRecordItem).\n"
                  + " Expected:\n" + _infoCalendarRecord + "\n"
                  + " Found:\n" + _existingCalendarRecord);
        }
        // Success is reported only when all eight tables matched.
        return new recover.LaterHearing.PrimaryPan(true, null);
      }
    }, "2681774e0f5002b84d5bc832fe943fdf", "db74711004a0c740276418694065d41c");
    // The builder takes only config.hula, config.munich and the open callback. The factory in
    // config.ventrodorsal then produces the helper that is returned.
    final both.ClassicJacket.PrimaryPan _sqliteConfig = both.ClassicJacket.PrimaryPan.ventrodorsal(config.hula)
        .munich(config.munich)
        .hula(_openCallback)
        .ventrodorsal();
    final both.ClassicJacket _helper = config.ventrodorsal.ventrodorsal(_sqliteConfig);
    return _helper;
  }

  @Override
  public androidx.room.NuclearGreatest grenadier() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table created above must also be named here, or it is left out of this object. The
    // shadow table and view maps are empty because the schema has neither.
    return new androidx.room.NuclearGreatest(this, _shadowTablesMap, _viewTables, "alert_record","report_record","leave_record","outage_record","reimburse_record","trip_record","work_record","calendar_record");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> biform() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO type maps to the list from its implementation's static call. The pairs must match
    // the classes the getters below construct, for example volunteer.JetSelf with
    // volunteer.PrimaryPan.
    _typeConvertersMap.put(volunteer.JetSelf.class, volunteer.PrimaryPan.dependencies());
    _typeConvertersMap.put(volunteer.WishMoral.class, volunteer.EvolutionWinner.helix());
    _typeConvertersMap.put(SilentGate.class, ClassicJacket.imprudent());
    _typeConvertersMap.put(OutageRecordAccess.class, OutageRecordDao.dependencies());
    _typeConvertersMap.put(ReimburseRecordAccess.class, ReimburseRecordDao.dependencies());
    _typeConvertersMap.put(ProcessWise.class, MapActivist.imprudent());
    _typeConvertersMap.put(WorkRecordAccess.class, WorkRecordDao.dependencies());
    _typeConvertersMap.put(volunteer.NuclearGreatest.class, volunteer.SpinWell.dependencies());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends against.JetSelf>> elaboration() {
    // A new empty set is returned on each call, so a caller may add to it without affecting later
    // calls.
    final HashSet<Class<? extends against.JetSelf>> _autoMigrationSpecsSet = new HashSet<Class<? extends against.JetSelf>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<against.PrimaryPan> interrogator(
      final Map<Class<? extends against.JetSelf>, against.JetSelf> autoMigrationSpecs) {
    // The specs argument is not used. Arrays.asList() with no arguments gives a fixed-size empty
    // list, so a caller that tries to add to it gets UnsupportedOperationException.
    return Arrays.asList();
  }

  @Override
  public volunteer.JetSelf telecon() {
    // The unlocked read serves the common case. The second check under the lock stops two threads
    // that both saw null from each building an instance. Every getter below repeats this pattern
    // and locks on this database object, so they all share one monitor.
    if (jetSelfDao != null) {
      return jetSelfDao;
    } else {
      synchronized(this) {
        if(jetSelfDao == null) {
          jetSelfDao = new volunteer.PrimaryPan(this);
        }
        return jetSelfDao;
      }
    }
  }

  @Override
  public volunteer.WishMoral papillon() {
    if (wishMoralDao != null) {
      return wishMoralDao;
    } else {
      synchronized(this) {
        if(wishMoralDao == null) {
          wishMoralDao = new volunteer.EvolutionWinner(this);
        }
        return wishMoralDao;
      }
    }
  }

  @Override
  public SilentGate quirinus() {
    if (silentGateDao != null) {
      return silentGateDao;
    } else {
      synchronized(this) {
        if(silentGateDao == null) {
          silentGateDao = new ClassicJacket(this);
        }
        return silentGateDao;
      }
    }
  }

  @Override
  public OutageRecordAccess superfetate() {
    if (resistPrivateDao != null) {
      return resistPrivateDao;
    } else {
      synchronized(this) {
        if(resistPrivateDao == null) {
          resistPrivateDao = new OutageRecordDao(this);
        }
        return resistPrivateDao;
      }
    }
  }

  @Override
  public ReimburseRecordAccess quirkily() {
    if (cycleRegionDao != null) {
      return cycleRegionDao;
    } else {
      synchronized(this) {
        if(cycleRegionDao == null) {
          cycleRegionDao = new ReimburseRecordDao(this);
        }
        return cycleRegionDao;
      }
    }
  }

  @Override
  public ProcessWise tomogram() {
    if (processWiseDao != null) {
      return processWiseDao;
    } else {
      synchronized(this) {
        if(processWiseDao == null) {
          processWiseDao = new MapActivist(this);
        }
        return processWiseDao;
      }
    }
  }

  @Override
  public WorkRecordAccess deviation() {
    if (interestingDutyDao != null) {
      return interestingDutyDao;
    } else {
      synchronized(this) {
        if(interestingDutyDao == null) {
          interestingDutyDao = new WorkRecordDao(this);
        }
        return interestingDutyDao;
      }
    }
  }

  @Override
  public volunteer.NuclearGreatest magistracy() {
    if (nuclearGreatestDao != null) {
      return nuclearGreatestDao;
    } else {
      synchronized(this) {
        if(nuclearGreatestDao == null) {
          nuclearGreatestDao = new volunteer.SpinWell(this);
        }
        return nuclearGreatestDao;
      }
    }
  }
}
