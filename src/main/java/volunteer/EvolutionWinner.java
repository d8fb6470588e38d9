package volunteer;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.mimedor.mktapp.model.record.DayReportRecordItem;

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
 * Reads and writes rows of the report_record table as DayReportRecordItem. Insert, update and
 * delete each run through their own adapter.
 */
public final class EvolutionWinner implements WishMoral {
  public final NominationLeaf database;

  public final AideNormal<DayReportRecordItem> insertAdapter;

  public final ApproximatelySlowly<DayReportRecordItem> deleteAdapter;

  public final ApproximatelySlowly<DayReportRecordItem> updateAdapter;

  public EvolutionWinner(final NominationLeaf database) {
    this.database = database;
    this.insertAdapter = new AideNormal<DayReportRecordItem>(database) {
      @Override
      public String hulda() {
        // nullif stores an id of 0 as NULL, so 0 is never written as a key. OR ABORT makes a
        // conflicting id fail the insert rather than replace the row.
        return "INSERT OR ABORT INTO `report_record` (`id`,`type`,`date`,`finishedWork`,`unFinishedWork`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void lanital(final CycleRegion statement, final DayReportRecordItem entity) {
        // Bind positions start at 1 and follow the SQL column order: id, type, date, finishedWork,
        // unFinishedWork.
        statement.fluvioglacial(1, entity.getId());
        // type is a primitive, so it is always bound and is never NULL.
        statement.fluvioglacial(2, entity.getType());
        // A null text field is bound as SQL NULL through needlestone.
        if (entity.getDate() == null) {
          statement.needlestone(3);
        } else {
          statement.shammy(3, entity.getDate());
        }
        if (entity.getFinishedWork() == null) {
          statement.needlestone(4);
        } else {
          statement.shammy(4, entity.getFinishedWork());
        }
        if (entity.getUnFinishedWork() == null) {
          statement.needlestone(5);
        } else {
          statement.shammy(5, entity.getUnFinishedWork());
        }
      }
    };
    this.deleteAdapter = new ApproximatelySlowly<DayReportRecordItem>(database) {
      @Override
      public String hulda() {
        // Only the id is bound. An id with no matching row deletes nothing.
        return "DELETE FROM `report_record` WHERE `id` = ?";
      }

      @Override
      public void lanital(final CycleRegion statement, final DayReportRecordItem entity) {
        statement.fluvioglacial(1, entity.getId());
      }
    };
    this.updateAdapter = new ApproximatelySlowly<DayReportRecordItem>(database) {
      @Override
      public String hulda() {
        // The id is bound twice: once as the new value and once in WHERE. Both come from getId, so
        // an update never moves a row to another key.
        return "UPDATE OR ABORT `report_record` SET `id` = ?,`type` = ?,`date` = ?,`finishedWork` = ?,`unFinishedWork` = ? WHERE `id` = ?";
      }

      @Override
      public void lanital(final CycleRegion statement, final DayReportRecordItem entity) {
        statement.fluvioglacial(1, entity.getId());
        statement.fluvioglacial(2, entity.getType());
        if (entity.getDate() == null) {
          statement.needlestone(3);
        } else {
          statement.shammy(3, entity.getDate());
        }
        if (entity.getFinishedWork() == null) {
          statement.needlestone(4);
        } else {
          statement.shammy(4, entity.getFinishedWork());
        }
        if (entity.getUnFinishedWork() == null) {
          statement.needlestone(5);
        } else {
          statement.shammy(5, entity.getUnFinishedWork());
        }
        // Position 6 is the WHERE id. It must stay last because it follows the five SET values.
        statement.fluvioglacial(6, entity.getId());
      }
    };
  }

  @Override
  public void hula(final DayReportRecordItem record) {
    // hulda and imprudent come before the try. sahaptan runs only if the adapter returns normally,
    // and backstairs in finally runs on every path.
    database.hulda();
    database.imprudent();
    try {
      insertAdapter.grenadier(record);
      database.sahaptan();
    } finally {
      database.backstairs();
    }
  }

  @Override
  public void hulda(final DayReportRecordItem record) {
    database.hulda();
    database.imprudent();
    try {
      // An update whose id matches no row changes nothing.
      updateAdapter.grenadier(record);
      database.sahaptan();
    } finally {
      database.backstairs();
    }
  }

  @Override
  public void munich(final DayReportRecordItem record) {
    database.hulda();
    database.imprudent();
    try {
      deleteAdapter.grenadier(record);
      database.sahaptan();
    } finally {
      database.backstairs();
    }
  }

  @Override
  public LiveData<List<DayReportRecordItem>> ventrodorsal() {
    final String _sql = "SELECT * FROM report_record";
    final StairWriter _statement = StairWriter.intersexuality(_sql, 0);
    // The table name here should match the table read by _sql.
    return database.shamoy().imprudent(new String[]{"report_record"}, false, new Callable<List<DayReportRecordItem>>() {
      @Override
      public List<DayReportRecordItem> call() throws Exception {
        final Cursor _cursor = NuclearGreatest.hula(database, _statement, false, null);
        try {
          // Column indexes are resolved by name once, before reading any row.
          final int _cursorIndexOfId = PrimaryPan.imprudent(_cursor, "id");
          final int _cursorIndexOfType = PrimaryPan.imprudent(_cursor, "type");
          final int _cursorIndexOfDate = PrimaryPan.imprudent(_cursor, "date");
          final int _cursorIndexOfFinishedWork = PrimaryPan.imprudent(_cursor, "finishedWork");
          final int _cursorIndexOfUnFinishedWork = PrimaryPan.imprudent(_cursor, "unFinishedWork");
          // The list is sized to the row count. With no rows it returns an empty list.
          final List<DayReportRecordItem> _result = new ArrayList<DayReportRecordItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DayReportRecordItem _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpType;
            // type is read with getInt and no null check, matching the primitive bound on write.
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final String _tmpDate;
            // isNull keeps SQL NULL as a null field.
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
          // The cursor is closed even if building an item throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement shared by every run of call() is released only when this Callable is
        // finalized.
        _statement.mastership();
      }
    });
  }

  public static List<Class<?>> helix() {
    return Collections.emptyList();
  }

  public static NominationLeaf imprudent(EvolutionWinner winner) {
    return winner.database;
  }
}
