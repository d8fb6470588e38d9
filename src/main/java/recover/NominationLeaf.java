package recover;

import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import both.SilentGate;

/**
 * {@link Database} under the short names of the generated database (XHSBDatabase_Impl) and its
 * DAOs: shammy builds the open helper, grenadier() the invalidation tracker, counterboy starts the
 * tracker on the opened database (kept in ventrodorsal); reluctate tells whether it is open,
 * helix closes it; hulda, imprudent, sahaptan and backstairs run a write transaction; shamoy()
 * is the tracker.
 */
public abstract class NominationLeaf extends Database {

    /** The opened database, set by the generated open callback. */
    public volatile SilentGate ventrodorsal;

    /** Callbacks told when the database is created, opened or destroyed by a migration; none by default. */
    public List<PrimaryPan> grenadier;

    /** A callback of the database's life: ventrodorsal on create, munich on open, hula on a destructive migration. */
    public abstract static class PrimaryPan {

        public void ventrodorsal(SilentGate db) {
        }

        public void munich(SilentGate db) {
        }

        public void hula(SilentGate db) {
        }
    }

    public abstract both.ClassicJacket shammy(MapActivist config);

    public abstract androidx.room.NuclearGreatest grenadier();

    /** The type converters each DAO needs; none by default. */
    public Map<Class<?>, List<Class<?>>> biform() {
        return new HashMap<>();
    }

    /** The auto-migration specs this database needs; none by default. */
    public Set<Class<? extends against.JetSelf>> elaboration() {
        return new HashSet<>();
    }

    /** The auto-migrations of this database; none by default. */
    public List<against.PrimaryPan> interrogator(Map<Class<? extends against.JetSelf>, against.JetSelf> specs) {
        return new ArrayList<>();
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        return shammy(new MapActivist(config));
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return grenadier();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        return biform();
    }

    /** Deletes every row of the app's tables (all but SQLite's and Room's own) in one transaction. */
    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        List<String> tables = new ArrayList<>();
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table'"
                + " AND name NOT LIKE 'sqlite_%' AND name != 'room_master_table'");
        try {
            while (cursor.moveToNext()) {
                tables.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        beginTransaction();
        try {
            for (String table : tables) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    public void counterboy(SilentGate db) {
        mDatabase = db.database;
        internalInitInvalidationTracker(db.database);
    }

    public boolean reluctate() {
        return isOpen();
    }

    public void helix() {
        close();
    }

    public void hulda() {
        assertNotSuspendingTransaction();
    }

    public void imprudent() {
        beginTransaction();
    }

    public void sahaptan() {
        setTransactionSuccessful();
    }

    public void backstairs() {
        endTransaction();
    }

    public androidx.room.NuclearGreatest shamoy() {
        return (androidx.room.NuclearGreatest) getInvalidationTracker();
    }
}
