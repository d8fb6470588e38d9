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

import com.mimedor.mktapp.model.record.ReimburseRecordItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReimburseRecordDao implements ReimburseRecordAccess {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<ReimburseRecordItem> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<ReimburseRecordItem> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<ReimburseRecordItem> updateAdapter;

  public ReimburseRecordDao(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ReimburseRecordItem>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `reimburse_record` (`id`,`reimburseCash`,`date`,`costType`,`billType`,`reimburseStatus`,`costDescription`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ReimburseRecordItem value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getReimburseCash());
        if (value.getDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDate());
        }
        if (value.getCostType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCostType());
        }
        if (value.getBillType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getBillType());
        }
        if (value.getReimburseStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getReimburseStatus());
        }
        if (value.getCostDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCostDescription());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ReimburseRecordItem>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `reimburse_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ReimburseRecordItem value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ReimburseRecordItem>(database) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `reimburse_record` SET `id` = ?,`reimburseCash` = ?,`date` = ?,`costType` = ?,`billType` = ?,`reimburseStatus` = ?,`costDescription` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ReimburseRecordItem value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getReimburseCash());
        if (value.getDate() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDate());
        }
        if (value.getCostType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCostType());
        }
        if (value.getBillType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getBillType());
        }
        if (value.getReimburseStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getReimburseStatus());
        }
        if (value.getCostDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCostDescription());
        }
        statement.bindLong(8, value.getId());
      }
    };
  }

  @Override
  public void insert(ReimburseRecordItem record) {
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
  public void delete(ReimburseRecordItem record) {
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
  public LiveData<List<ReimburseRecordItem>> getAll() {
    final String _sql = "SELECT * FROM reimburse_record";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"reimburse_record"}, false, new Callable<List<ReimburseRecordItem>>() {
      @Override
      public List<ReimburseRecordItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(ReimburseRecordDao.getDatabase(ReimburseRecordDao.this), _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReimburseCash = CursorUtil.getColumnIndexOrThrow(_cursor, "reimburseCash");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfCostType = CursorUtil.getColumnIndexOrThrow(_cursor, "costType");
          final int _cursorIndexOfBillType = CursorUtil.getColumnIndexOrThrow(_cursor, "billType");
          final int _cursorIndexOfReimburseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "reimburseStatus");
          final int _cursorIndexOfCostDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "costDescription");
          final List<ReimburseRecordItem> _result = new ArrayList<ReimburseRecordItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReimburseRecordItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpReimburseCash;
            _tmpReimburseCash = _cursor.getInt(_cursorIndexOfReimburseCash);
            final String _tmpDate;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmpDate = null;
            } else {
              _tmpDate = _cursor.getString(_cursorIndexOfDate);
            }
            final String _tmpCostType;
            if (_cursor.isNull(_cursorIndexOfCostType)) {
              _tmpCostType = null;
            } else {
              _tmpCostType = _cursor.getString(_cursorIndexOfCostType);
            }
            final String _tmpBillType;
            if (_cursor.isNull(_cursorIndexOfBillType)) {
              _tmpBillType = null;
            } else {
              _tmpBillType = _cursor.getString(_cursorIndexOfBillType);
            }
            final String _tmpReimburseStatus;
            if (_cursor.isNull(_cursorIndexOfReimburseStatus)) {
              _tmpReimburseStatus = null;
            } else {
              _tmpReimburseStatus = _cursor.getString(_cursorIndexOfReimburseStatus);
            }
            final String _tmpCostDescription;
            if (_cursor.isNull(_cursorIndexOfCostDescription)) {
              _tmpCostDescription = null;
            } else {
              _tmpCostDescription = _cursor.getString(_cursorIndexOfCostDescription);
            }
            _item = new ReimburseRecordItem(_tmpId,_tmpReimburseCash,_tmpDate,_tmpCostType,_tmpBillType,_tmpReimburseStatus,_tmpCostDescription);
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

  public static RoomDatabase getDatabase(ReimburseRecordDao dao) {
    return dao.database;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
