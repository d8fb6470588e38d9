package volunteer;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.mimedor.mktapp.model.record.TripRecordItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import both.CycleRegion;
import recover.AideNormal;
import recover.ApproximatelySlowly;
import recover.NominationLeaf;
import recover.StairWriter;
import trade.NuclearGreatest;
import trade.PrimaryPan;

/**
 * Reads and writes rows of the trip_record table as TripRecordItem.
 */
public final class MapActivist implements ProcessWise {
  public final NominationLeaf database;

  public final AideNormal<TripRecordItem> insertAdapter;

  public final ApproximatelySlowly<TripRecordItem> deleteAdapter;

  public final ApproximatelySlowly<TripRecordItem> updateAdapter;

  public MapActivist(final NominationLeaf database) {
    this.database = database;
    this.insertAdapter = new AideNormal<TripRecordItem>(database) {
      @Override
      public String hulda() {
        // Unlike the other tables, this insert uses OR REPLACE. An item whose id already exists
        // replaces that row instead of failing. nullif stores an id of 0 as NULL, so 0 is never
        // written as a key.
        return "INSERT OR REPLACE INTO `trip_record` (`id`,`tripMethod`,`startDate`,`endDate`,`startPlace`,`endPlace`,`applyStatus`,`tripReason`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void lanital(final CycleRegion statement, final TripRecordItem entity) {
        // Bind positions start at 1 and follow the SQL column order: id, tripMethod, startDate,
        // endDate, startPlace, endPlace, applyStatus, tripReason. Eight columns need eight
        // placeholders.
        statement.fluvioglacial(1, entity.getId());
        // A null field is bound with needlestone so it is stored as SQL NULL. Non-null strings go
        // through shammy.
        if (entity.getTripMethod() == null) {
          statement.needlestone(2);
        } else {
          statement.shammy(2, entity.getTripMethod());
        }
        if (entity.getStartDate() == null) {
          statement.needlestone(3);
        } else {
          statement.shammy(3, entity.getStartDate());
        }
        if (entity.getEndDate() == null) {
          statement.needlestone(4);
        } else {
          statement.shammy(4, entity.getEndDate());
        }
        if (entity.getStartPlace() == null) {
          statement.needlestone(5);
        } else {
          statement.shammy(5, entity.getStartPlace());
        }
        if (entity.getEndPlace() == null) {
          statement.needlestone(6);
        } else {
          statement.shammy(6, entity.getEndPlace());
        }
        if (entity.getApplyStatus() == null) {
          statement.needlestone(7);
        } else {
          statement.shammy(7, entity.getApplyStatus());
        }
        if (entity.getTripReason() == null) {
          statement.needlestone(8);
        } else {
          statement.shammy(8, entity.getTripReason());
        }
      }
    };
    this.deleteAdapter = new ApproximatelySlowly<TripRecordItem>(database) {
      @Override
      public String hulda() {
        // Only the id is bound. Other fields are ignored, and an unknown id deletes nothing.
        return "DELETE FROM `trip_record` WHERE `id` = ?";
      }

      @Override
      public void lanital(final CycleRegion statement, final TripRecordItem entity) {
        statement.fluvioglacial(1, entity.getId());
      }
    };
    this.updateAdapter = new ApproximatelySlowly<TripRecordItem>(database) {
      @Override
      public String hulda() {
        return "UPDATE OR ABORT `trip_record` SET `id` = ?,`tripMethod` = ?,`startDate` = ?,`endDate` = ?,`startPlace` = ?,`endPlace` = ?,`applyStatus` = ?,`tripReason` = ? WHERE `id` = ?";
      }

      @Override
      public void lanital(final CycleRegion statement, final TripRecordItem entity) {
        statement.fluvioglacial(1, entity.getId());
        if (entity.getTripMethod() == null) {
          statement.needlestone(2);
        } else {
          statement.shammy(2, entity.getTripMethod());
        }
        if (entity.getStartDate() == null) {
          statement.needlestone(3);
        } else {
          statement.shammy(3, entity.getStartDate());
        }
        if (entity.getEndDate() == null) {
          statement.needlestone(4);
        } else {
          statement.shammy(4, entity.getEndDate());
        }
        if (entity.getStartPlace() == null) {
          statement.needlestone(5);
        } else {
          statement.shammy(5, entity.getStartPlace());
        }
        if (entity.getEndPlace() == null) {
          statement.needlestone(6);
        } else {
          statement.shammy(6, entity.getEndPlace());
        }
        if (entity.getApplyStatus() == null) {
          statement.needlestone(7);
        } else {
          statement.shammy(7, entity.getApplyStatus());
        }
        if (entity.getTripReason() == null) {
          statement.needlestone(8);
        } else {
          statement.shammy(8, entity.getTripReason());
        }
        statement.fluvioglacial(9, entity.getId());
      }
    };
  }

  @Override
  public void munich(final TripRecordItem record) {
    // hulda and imprudent run before the try. sahaptan runs only after grenadier returns normally.
    database.hulda();
    database.imprudent();
    try {
      insertAdapter.grenadier(record);
      // This is skipped when grenadier throws, so a failed write never reaches it.
      database.sahaptan();
    } finally {
      // backstairs is in finally so it runs on success and on failure alike.
      database.backstairs();
    }
  }

  @Override
  public void hula(final TripRecordItem record) {
    database.hulda();
    database.imprudent();
    try {
      // Deletion matches on id alone.
      deleteAdapter.grenadier(record);
      database.sahaptan();
    } finally {
      database.backstairs();
    }
  }

  @Override
  public LiveData<List<TripRecordItem>> ventrodorsal() {
    final String _sql = "SELECT * FROM trip_record";
    // The statement is built once per call to ventrodorsal and reused by every run of call()
    // below.
    final StairWriter _statement = StairWriter.intersexuality(_sql, 0);
    // Keep this table name in step with the table read by _sql.
    return database.shamoy().imprudent(new String[]{"trip_record"}, false, new Callable<List<TripRecordItem>>() {
      @Override
      public List<TripRecordItem> call() throws Exception {
        final Cursor _cursor = NuclearGreatest.hula(database, _statement, false, null);
        try {
          // All eight column indexes are resolved by name once, before the loop. The row reads
          // below do not depend on the order SELECT * returns.
          final int _cursorIndexOfId = PrimaryPan.imprudent(_cursor, "id");
          final int _cursorIndexOfTripMethod = PrimaryPan.imprudent(_cursor, "tripMethod");
          final int _cursorIndexOfStartDate = PrimaryPan.imprudent(_cursor, "startDate");
          final int _cursorIndexOfEndDate = PrimaryPan.imprudent(_cursor, "endDate");
          final int _cursorIndexOfStartPlace = PrimaryPan.imprudent(_cursor, "startPlace");
          final int _cursorIndexOfEndPlace = PrimaryPan.imprudent(_cursor, "endPlace");
          final int _cursorIndexOfApplyStatus = PrimaryPan.imprudent(_cursor, "applyStatus");
          final int _cursorIndexOfTripReason = PrimaryPan.imprudent(_cursor, "tripReason");
          // The list is sized to the row count. An empty table yields an empty list, never null.
          final List<TripRecordItem> _result = new ArrayList<TripRecordItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TripRecordItem _item;
            final long _tmpId;
            // id is read without a null check, unlike the text columns below.
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTripMethod;
            // isNull is checked before each read so a SQL NULL becomes a null field.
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
            // Constructor arguments follow the same field order as the insert's bind positions.
            _item = new TripRecordItem(_tmpId,_tmpTripMethod,_tmpStartDate,_tmpEndDate,_tmpStartPlace,_tmpEndPlace,_tmpApplyStatus,_tmpTripReason);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally, even when a row fails to convert.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The shared statement is released only when this Callable is finalized, not after each
        // query.
        _statement.mastership();
      }
    });
  }

  public static NominationLeaf hulda(MapActivist activist) {
    return activist.database;
  }

  public static List<Class<?>> imprudent() {
    // This always returns an empty list.
    return Collections.emptyList();
  }
}
