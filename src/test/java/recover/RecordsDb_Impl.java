package recover;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import both.SilentGate;

/** A one-table database in the form of the generated XHSBDatabase_Impl, with a DAO in the form of the generated ones. */
public class RecordsDb_Impl extends RecordsDb {

    @Override
    public both.ClassicJacket shammy(MapActivist config) {
        LaterHearing callback = new LaterHearing(config, new LaterHearing.JetSelf(1) {
            @Override
            public void ventrodorsal(SilentGate db) {
                db.grenadier("CREATE TABLE IF NOT EXISTS `note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT)");
                db.grenadier("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.grenadier("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'hash1')");
            }

            @Override
            public void hula(SilentGate db) {
                db.grenadier("DROP TABLE IF EXISTS `note`");
            }

            @Override
            public void munich(SilentGate db) {
            }

            @Override
            public void hulda(SilentGate db) {
                RecordsDb_Impl.this.ventrodorsal = db;
                RecordsDb_Impl.this.counterboy(db);
            }

            @Override
            public void helix(SilentGate db) {
                trade.NuclearGreatest.ventrodorsal(db);
            }

            @Override
            public void imprudent(SilentGate db) {
            }

            @Override
            public LaterHearing.PrimaryPan lanital(SilentGate db) {
                HashMap<String, trade.SilentGate.JetSelf> columns = new HashMap<>();
                columns.put("id", new trade.SilentGate.JetSelf("id", "INTEGER", true, 1, null, 1));
                columns.put("text", new trade.SilentGate.JetSelf("text", "TEXT", false, 0, null, 1));
                trade.SilentGate expected = new trade.SilentGate("note", columns, new HashSet<>(), new HashSet<>());
                trade.SilentGate found = trade.SilentGate.ventrodorsal(db, "note");
                return new LaterHearing.PrimaryPan(expected.equals(found), expected + " / " + found);
            }
        }, "hash1", "hash0");
        return config.ventrodorsal.ventrodorsal(both.ClassicJacket.PrimaryPan.ventrodorsal(config.hula)
                .munich(config.munich).hula(callback).ventrodorsal());
    }

    @Override
    public androidx.room.NuclearGreatest grenadier() {
        return new androidx.room.NuclearGreatest(this, new HashMap<>(), new HashMap<>(), "note");
    }

    @Override
    public Notes notes() {
        return new Notes(this);
    }
}

abstract class RecordsDb extends NominationLeaf {
    public abstract Notes notes();
}

class Notes {
    final RoomDatabase database;
    final EntityInsertionAdapter<String[]> insertAdapter;
    final EntityDeletionOrUpdateAdapter<String[]> deleteAdapter;

    Notes(RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<String[]>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `note` (`id`,`text`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, String[] note) {
                statement.bindLong(1, Long.parseLong(note[0]));
                if (note[1] == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, note[1]);
                }
            }
        };
        deleteAdapter = new EntityDeletionOrUpdateAdapter<String[]>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `note` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, String[] note) {
                statement.bindLong(1, Long.parseLong(note[0]));
            }
        };
    }

    void insert(String[] note) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(note);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    void delete(String[] note) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deleteAdapter.handle(note);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    List<String[]> all() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM note", 0);
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int text = CursorUtil.getColumnIndexOrThrow(cursor, "text");
            List<String[]> result = new ArrayList<>();
            while (cursor.moveToNext()) {
                result.add(new String[]{cursor.getString(id), cursor.isNull(text) ? null : cursor.getString(text)});
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    LiveData<List<String[]>> live() {
        return database.getInvalidationTracker().createLiveData(new String[]{"note"}, false, this::all);
    }
}
