/*
 * Stores, edits, removes and lists report_record rows for DayReportRecordItem through the one
 * RoomDatabase passed to the constructor. The constructor builds three statement adapters, one per
 * kind of write, and insert, update and delete each run theirs inside a transaction of their own.
 * getAll does not query at once: it returns LiveData whose callable reads the whole table, and the
 * callable runs again when the database's invalidation tracker reports report_record as changed.
 * Columns keep one order everywhere: id, type, date, finishedWork, unFinishedWork.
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

import com.mimedor.mktapp.model.record.DayReportRecordItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DayReportRecordDao implements DayReportRecordAccess {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<DayReportRecordItem> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<DayReportRecordItem> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<DayReportRecordItem> updateAdapter;

  public DayReportRecordDao(final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<DayReportRecordItem>(database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as SQL NULL and any other id as given, so a record built
        // with id 0 is written without a chosen key. OR ABORT makes a constraint clash, such as an
        // id already in the table, fail the statement and throw, and the transaction in insert
        // then rolls it back.
        return "INSERT OR ABORT INTO `report_record` (`id`,`type`,`date`,`finishedWork`,`unFinishedWork`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DayReportRecordItem entity) {
        // id and type come from primitive getters, so only positions 3 to 5 need a null branch.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        // A null text field is bound as SQL NULL through bindNull.
        if (entity.getDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDate());
        }
        if (entity.getFinishedWork() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFinishedWork());
        }
        if (entity.getUnFinishedWork() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUnFinishedWork());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DayReportRecordItem>(database) {
      @Override
      public String createQuery() {
        // Only the item's id decides which row goes; its other fields play no part.
        return "DELETE FROM `report_record` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DayReportRecordItem entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<DayReportRecordItem>(database) {
      @Override
      public String createQuery() {
        // SET id and WHERE id both take getId, so the key never changes here. If no row has that
        // id, nothing is written and no error is raised.
        return "UPDATE OR ABORT `report_record` SET `id` = ?,`type` = ?,`date` = ?,`finishedWork` = ?,`unFinishedWork` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final DayReportRecordItem entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        if (entity.getDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDate());
        }
        if (entity.getFinishedWork() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getFinishedWork());
        }
        if (entity.getUnFinishedWork() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUnFinishedWork());
        }
        // Parameter 6 is the WHERE key; left unbound it would be NULL and the update would match
        // no row.
        statement.bindLong(6, entity.getId());
      }
    };
  }

  @Override
  public void insert(final DayReportRecordItem record) {
    // assertNotSuspendingTransaction and beginTransaction come before the try.
    // setTransactionSuccessful runs only if the adapter returns normally, and endTransaction in
    // finally runs on every path.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertAdapter.insert(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void update(final DayReportRecordItem record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle returns the number of rows changed, and it is discarded here, so updating an id
      // that is not in the table returns normally.
      updateAdapter.handle(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(final DayReportRecordItem record) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(record);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<DayReportRecordItem>> getAll() {
    final String _sql = "SELECT * FROM report_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list ties the LiveData to report_record, and false means the read is not wrapped
    // in a transaction; observers get a fresh list after each change the tracker sees in that
    // table.
    return database.getInvalidationTracker().createLiveData(new String[]{"report_record"}, false, new Callable<List<DayReportRecordItem>>() {
      @Override
      public List<DayReportRecordItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indexes are looked up once per run, before the loop; a missing column throws here
          // instead of being read as another one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfFinishedWork = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedWork");
          final int _cursorIndexOfUnFinishedWork = CursorUtil.getColumnIndexOrThrow(_cursor, "unFinishedWork");
          // An empty table yields an empty list, never null.
          final List<DayReportRecordItem> _result = new ArrayList<DayReportRecordItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DayReportRecordItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpDate;
            // The isNull checks keep SQL NULL as Java null for the three text columns; id and type
            // are read without such a check.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpFinishedWork;
            if (_cursor.isNull(_cursorIndexOfFinishedWork)) {
              _tmpFinishedWork = null;
            } else {
              _tmpFinishedWork = _cursor.getString(_cursorIndexOfFinishedWork);
            }
            final String _tmpUnFinishedWork;
            if (_cursor.isNull(_cursorIndexOfUnFinishedWork)) {
              _tmpUnFinishedWork = null;
            } else {
              _tmpUnFinishedWork = _cursor.getString(_cursorIndexOfUnFinishedWork);
            }
            _item = new DayReportRecordItem(_tmpId,_tmpType,_tmpDate,_tmpFinishedWork,_tmpUnFinishedWork);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The shared statement is released only here, when the callable itself is finalized.
        _statement.release();
      }
    });
  }

  /**
   * Empty because every column is bound and read as a number or a String, so no type converter is
   * needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  public static RoomDatabase getDatabase(DayReportRecordDao dao) {
    return dao.database;
  }
}
