/*
 * Stores, removes and lists trip_record rows for TripRecordItem through the RoomDatabase given to
 * the constructor. The constructor builds an insert, a delete and an update adapter; insert and
 * delete each run theirs inside a transaction of their own. Insert here uses OR REPLACE, so a
 * record whose id is already stored overwrites that row, while the update statement keeps OR
 * ABORT. getAll returns LiveData whose callable reads the whole table and runs again when the
 * invalidation tracker reports trip_record as changed. The eight columns keep one order
 * everywhere: id, tripMethod, startDate, endDate, startPlace, endPlace, applyStatus, tripReason.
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

import com.mimedor.mktapp.model.record.TripRecordItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TripRecordDao implements TripRecordAccess {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<TripRecordItem> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<TripRecordItem> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<TripRecordItem> updateAdapter;

  public TripRecordDao(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<TripRecordItem>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an id of 0 as SQL NULL and any other id as given. OR REPLACE means
        // that when the new row clashes with a stored one, for example on the same id, SQLite
        // deletes the old row and writes the new one instead of failing.
        return "INSERT OR REPLACE INTO `trip_record` (`id`,`tripMethod`,`startDate`,`endDate`,`startPlace`,`endPlace`,`applyStatus`,`tripReason`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TripRecordItem entity) {
        // id comes from a primitive getter, so only the seven text fields need a null branch.
        statement.bindLong(1, entity.getId());
        // A null field is bound with bindNull so it is stored as SQL NULL. Non-null strings go
        // through bindString.
        if (entity.getTripMethod() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTripMethod());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStartDate());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEndDate());
        }
        if (entity.getStartPlace() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStartPlace());
        }
        if (entity.getEndPlace() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEndPlace());
        }
        if (entity.getApplyStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getApplyStatus());
        }
        if (entity.getTripReason() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTripReason());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TripRecordItem>(database) {
      @Override
      public String createQuery() {
        // The row is found by id alone; the item's other fields are ignored.
        return "DELETE FROM `trip_record` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TripRecordItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TripRecordItem>(database) {
      @Override
      public String createQuery() {
        // Nine parameters: SET id and WHERE id both take getId, so the row keeps its key and is
        // found by it. OR ABORT makes a constraint clash throw, and an id not in the table changes
        // nothing.
        return "UPDATE OR ABORT `trip_record` SET `id` = ?,`tripMethod` = ?,`startDate` = ?,`endDate` = ?,`startPlace` = ?,`endPlace` = ?,`applyStatus` = ?,`tripReason` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final TripRecordItem entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getTripMethod() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTripMethod());
        }
        if (entity.getStartDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getStartDate());
        }
        if (entity.getEndDate() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEndDate());
        }
        if (entity.getStartPlace() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStartPlace());
        }
        if (entity.getEndPlace() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEndPlace());
        }
        if (entity.getApplyStatus() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getApplyStatus());
        }
        if (entity.getTripReason() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTripReason());
        }
        // Parameter 9 is the WHERE key; it must match parameter 1 for the row to be found.
        statement.bindLong(9, entity.getId());
      }
    };
  }

  @Override
  public void insert(final TripRecordItem record) {
    // assertNotSuspendingTransaction and beginTransaction run before the try.
    // setTransactionSuccessful runs only after insert returns normally.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Because of OR REPLACE, a record whose id is already stored does not throw here; the stored
      // row is replaced by this one.
      insertAdapter.insert(record);
      // This is skipped when insert throws, so a failed write never reaches it.
      database.setTransactionSuccessful();
    } finally {
      // endTransaction is in finally so it runs on success and on failure alike.
      database.endTransaction();
    }
  }

  @Override
  public void delete(final TripRecordItem record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows removed, and it is discarded here, so deleting an id
      // that is not present returns normally.
      deleteAdapter.handle(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<TripRecordItem>> getAll() {
    final String _sql = "SELECT * FROM trip_record";
    // The statement is built once per call to getAll and reused by every run of call()
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list ties the LiveData to trip_record, and false means the read is not wrapped in
    // a transaction; each change the tracker sees in that table reruns call() and delivers a new
    // list.
    return database.getInvalidationTracker().createLiveData(new String[]{"trip_record"}, false, new Callable<List<TripRecordItem>>() {
      @Override
      public List<TripRecordItem> call() throws Exception {
        // The trailing arguments ask for no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are looked up once per run, before the loop; a column missing from the result
          // throws here instead of being read in the wrong place.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTripMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "tripMethod");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStartPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "startPlace");
          final int _cursorIndexOfEndPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "endPlace");
          final int _cursorIndexOfApplyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "applyStatus");
          final int _cursorIndexOfTripReason = CursorUtil.getColumnIndexOrThrow(_cursor, "tripReason");
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<TripRecordItem> _result = new ArrayList<TripRecordItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TripRecordItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTripMethod;
            // The isNull checks keep SQL NULL as Java null for all seven text columns; id is read
            // as a long with no such check.
            if (_cursor.isNull(_cursorIndexOfTripMethod)) {
              _tmpTripMethod = null;
            } else {
              _tmpTripMethod = _cursor.getString(_cursorIndexOfTripMethod);
            }
            final String _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
            }
            final String _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            final String _tmpStartPlace;
            if (_cursor.isNull(_cursorIndexOfStartPlace)) {
              _tmpStartPlace = null;
            } else {
              _tmpStartPlace = _cursor.getString(_cursorIndexOfStartPlace);
            }
            final String _tmpEndPlace;
            if (_cursor.isNull(_cursorIndexOfEndPlace)) {
              _tmpEndPlace = null;
            } else {
              _tmpEndPlace = _cursor.getString(_cursorIndexOfEndPlace);
            }
            final String _tmpApplyStatus;
            if (_cursor.isNull(_cursorIndexOfApplyStatus)) {
              _tmpApplyStatus = null;
            } else {
              _tmpApplyStatus = _cursor.getString(_cursorIndexOfApplyStatus);
            }
            final String _tmpTripReason;
            if (_cursor.isNull(_cursorIndexOfTripReason)) {
              _tmpTripReason = null;
            } else {
              _tmpTripReason = _cursor.getString(_cursorIndexOfTripReason);
            }
            // Values are passed positionally in column order, so the constructor's parameter order
            // has to follow that same order.
            _item = new TripRecordItem(_tmpId,_tmpTripMethod,_tmpStartDate,_tmpEndDate,_tmpStartPlace,_tmpEndPlace,_tmpApplyStatus,_tmpTripReason);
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

  public static RoomDatabase getDatabase(TripRecordDao dao) {
    return dao.database;
  }

  /**
   * Empty because every column maps to a long or a String without a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
