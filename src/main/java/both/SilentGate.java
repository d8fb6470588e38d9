package both;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** An open database as the generated database code sees it: the androidx.sqlite database it runs on. */
public class SilentGate {

    public final SupportSQLiteDatabase database;

    public SilentGate(SupportSQLiteDatabase database) {
        this.database = database;
    }

    /** Runs one SQL statement that returns no rows. */
    public void grenadier(String sql) {
        database.execSQL(sql);
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }

    public Cursor query(String sql) {
        return database.query(sql);
    }
}
