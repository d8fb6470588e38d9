/*
 * Stores, removes and lists leave_record rows for LeaveRecordItem through the RoomDatabase given
 * to the constructor. The constructor builds an insert, a delete and an update adapter, and insert
 * and delete each wrap their adapter in a transaction of their own. getAll returns LiveData whose
 * callable reads the whole table and runs again whenever the invalidation tracker reports
 * leave_record as changed. The six columns keep one order in every statement and in the read loop:
 * id, leaveType, startTime, endTime, status, reason.
 */
package volunteer;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mimedor.mktapp.model.record.LeaveRecordItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class LeaveRecordDao implements LeaveRecordAccess {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<LeaveRecordItem> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<LeaveRecordItem> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<LeaveRecordItem> updateAdapter;

  public LeaveRecordDao(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<LeaveRecordItem>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as SQL NULL and any other id as given. OR ABORT turns a
        // constraint clash, such as an id already present, into an exception instead of a skipped
        // row.
        return "INSERT OR ABORT INTO `leave_record` (`id`,`leaveType`,`startTime`,`endTime`,`status`,`reason`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LeaveRecordItem entity) {
        // id comes from a primitive getter, so unlike the five text fields it has no null branch.
        statement.bindLong(1, entity.getId());
        // A null field is bound with bindNull so it is stored as SQL NULL. Non-null strings go
        // through bindString.
        if (entity.getLeaveType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLeaveType());
        }
        if (entity.getStartTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStartTime());
        }
        if (entity.getEndTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEndTime());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStatus());
        }
        if (entity.getReason() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getReason());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<LeaveRecordItem>(database) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone; an id not in the table deletes nothing.
        return "DELETE FROM `leave_record` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LeaveRecordItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<LeaveRecordItem>(database) {
      @Override
      public String createQuery() {
        // Seven parameters: id is bound both as the SET value and as the WHERE key, so a row keeps
        // its id and is found by it, and an id absent from the table changes nothing.
        return "UPDATE OR ABORT `leave_record` SET `id` = ?,`leaveType` = ?,`startTime` = ?,`endTime` = ?,`status` = ?,`reason` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LeaveRecordItem entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getLeaveType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLeaveType());
        }
        if (entity.getStartTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStartTime());
        }
        if (entity.getEndTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEndTime());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStatus());
        }
        if (entity.getReason() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getReason());
        }
        // Parameter 7 is the WHERE key and reads the same getId as parameter 1.
        statement.bindLong(7, entity.getId());
      }
    };
  }

  @Override
  public void insert(final LeaveRecordItem record) {
    // Every write follows the same order: assertNotSuspendingTransaction and beginTransaction
    // before the try, setTransactionSuccessful only after the adapter returns normally, and
    // endTransaction in finally so it runs even when insert throws.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A clash with an existing id comes out of this call as an exception from the OR ABORT
      // insert, not as a quiet no-op.
      insertAdapter.insert(record);
      // This is skipped if insert throws, so a failed insert is never followed by this call.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final LeaveRecordItem record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows removed, which is discarded, so deleting an id that is
      // not present returns normally.
      deleteAdapter.handle(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<LeaveRecordItem>> getAll() {
    final String _sql = "SELECT * FROM leave_record";
    // The statement is built once per call to getAll and reused by every run of call()
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list ties the LiveData to leave_record, and false means the read is not wrapped in
    // a transaction; each change the tracker sees in that table reruns call() and delivers a new
    // list.
    return database.getInvalidationTracker().createLiveData(new String[]{"leave_record"}, false, new Callable<List<LeaveRecordItem>>() {
      @Override
      public List<LeaveRecordItem> call() throws Exception {
        // The trailing arguments ask for no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are found once per run, before the loop; a column missing from the
          // result throws here instead of being read in the wrong place.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLeaveType = CursorUtil.getColumnIndexOrThrow(_cursor, "leaveType");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<LeaveRecordItem> _result = new ArrayList<LeaveRecordItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LeaveRecordItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpLeaveType;
            // Each isNull check keeps SQL NULL as Java null for the five text columns; id is read
            // as a long with no such check.
            if (_cursor.isNull(_cursorIndexOfLeaveType)) {
              _tmpLeaveType = null;
            } else {
              _tmpLeaveType = _cursor.getString(_cursorIndexOfLeaveType);
            }
            final String _tmpStartTime;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpStartTime = null;
            } else {
              _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            final String _tmpEndTime;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmpEndTime = null;
            } else {
              _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpReason;
            if (_cursor.isNull(_cursorIndexOfReason)) {
              _tmpReason = null;
            } else {
              _tmpReason = _cursor.getString(_cursorIndexOfReason);
            }
            _item = new LeaveRecordItem(_tmpId,_tmpLeaveType,_tmpStartTime,_tmpEndTime,_tmpStatus,_tmpReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when an index lookup or a row read throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement acquired in getAll is released only here, when the callable is finalized.
        _statement.release();
      }
    });
  }

  public static RoomDatabase getDatabase(LeaveRecordDao dao) {
    return dao.database;
  }

  /**
   * Empty because every column maps to a long or a String without a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
