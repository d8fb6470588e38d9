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

import com.mimedor.mktapp.model.record.WorkRecordItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class WorkRecordDao implements WorkRecordAccess {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<WorkRecordItem> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<WorkRecordItem> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<WorkRecordItem> updateAdapter;

  public WorkRecordDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<WorkRecordItem>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `work_record` (`id`,`startTime`,`endTime`,`applyStatus`,`workReason`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          WorkRecordItem value) {
        statement.bindLong(1, value.getId());
        if (value.getStartTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEndTime());
        }
        if (value.getApplyStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getApplyStatus());
        }
        if (value.getWorkReason() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getWorkReason());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<WorkRecordItem>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `work_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          WorkRecordItem value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WorkRecordItem>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `work_record` SET `id` = ?,`startTime` = ?,`endTime` = ?,`applyStatus` = ?,`workReason` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          WorkRecordItem value) {
        statement.bindLong(1, value.getId());
        if (value.getStartTime() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getStartTime());
        }
        if (value.getEndTime() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEndTime());
        }
        if (value.getApplyStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getApplyStatus());
        }
        if (value.getWorkReason() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getWorkReason());
        }
        statement.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public void insert(WorkRecordItem record) {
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
  public void delete(WorkRecordItem record) {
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
  public LiveData<List<WorkRecordItem>> getAll() {
    final String _sql = "SELECT * FROM work_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"work_record"}, false, new Callable<List<WorkRecordItem>>() {
      @Override
      public List<WorkRecordItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(WorkRecordDao.getDatabase(WorkRecordDao.this), _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfApplyStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "applyStatus");
          final int _cursorIndexOfWorkReason = CursorUtil.getColumnIndexOrThrow(_cursor, "workReason");
          final List<WorkRecordItem> _result = new ArrayList<WorkRecordItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WorkRecordItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final String _tmpApplyStatus;
            if (_cursor.isNull(_cursorIndexOfApplyStatus)) {
              _tmpApplyStatus = null;
            } else {
              _tmpApplyStatus = _cursor.getString(_cursorIndexOfApplyStatus);
            }
            final String _tmpWorkReason;
            if (_cursor.isNull(_cursorIndexOfWorkReason)) {
              _tmpWorkReason = null;
            } else {
              _tmpWorkReason = _cursor.getString(_cursorIndexOfWorkReason);
            }
            _item = new WorkRecordItem(_tmpId,_tmpStartTime,_tmpEndTime,_tmpApplyStatus,_tmpWorkReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  public static RoomDatabase getDatabase(WorkRecordDao dao) {
    return dao.database;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
