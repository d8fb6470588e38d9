package recover;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.DatabaseConfiguration;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/** A one-table database in the form of the generated XHSBDatabase_Impl, with a DAO in the form of the generated ones. */
public class RecordsDb_Impl extends RecordsDb {

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `note` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'hash1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `note`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                RecordsDb_Impl.this.mDatabase = db;
                RecordsDb_Impl.this.internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>();
                columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columns.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                TableInfo expected = new TableInfo("note", columns, new HashSet<>(), new HashSet<>());
                TableInfo found = TableInfo.read(db, "note");
                return new RoomOpenHelper.ValidationResult(expected.equals(found), expected + " / " + found);
            }
        }, "hash1", "hash0");
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), "note");
    }

    @Override
    public void clearAllTables() {
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `note`");
    }

    @Override
    public Notes notes() {
        return new Notes(this);
    }
}

abstract class RecordsDb extends RoomDatabase {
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
