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

import com.mimedor.mktapp.model.record.OutageRecordItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class OutageRecordDao implements OutageRecordAccess {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<OutageRecordItem> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<OutageRecordItem> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<OutageRecordItem> updateAdapter;

  public OutageRecordDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<OutageRecordItem>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `outage_record` (`id`,`startDate`,`endDate`,`outageReason`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          OutageRecordItem value) {
        statement.bindLong(1, value.getId());
        if (value.getStartDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEndDate());
        }
        if (value.getOutageReason() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getOutageReason());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<OutageRecordItem>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `outage_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          OutageRecordItem value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<OutageRecordItem>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `outage_record` SET `id` = ?,`startDate` = ?,`endDate` = ?,`outageReason` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          OutageRecordItem value) {
        statement.bindLong(1, value.getId());
        if (value.getStartDate() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEndDate());
        }
        if (value.getOutageReason() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getOutageReason());
        }
        statement.bindLong(5, value.getId());
      }
    };
  }

  @Override
  public void insert(OutageRecordItem record) {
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
  public void delete(OutageRecordItem record) {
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
  public LiveData<List<OutageRecordItem>> getAll() {
    final String _sql = "SELECT * FROM outage_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"outage_record"}, false, new Callable<List<OutageRecordItem>>() {
      @Override
      public List<OutageRecordItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(OutageRecordDao.getDatabase(OutageRecordDao.this), _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfOutageReason = CursorUtil.getColumnIndexOrThrow(_cursor, "outageReason");
          final List<OutageRecordItem> _result = new ArrayList<OutageRecordItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OutageRecordItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final String _tmpOutageReason;
            if (_cursor.isNull(_cursorIndexOfOutageReason)) {
              _tmpOutageReason = null;
            } else {
              _tmpOutageReason = _cursor.getString(_cursorIndexOfOutageReason);
            }
            _item = new OutageRecordItem(_tmpId,_tmpStartDate,_tmpEndDate,_tmpOutageReason);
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

  public static RoomDatabase getDatabase(OutageRecordDao dao) {
    return dao.database;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
