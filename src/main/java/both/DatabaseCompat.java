/*
 * Static wrappers that forward write-ahead logging, raw queries with a cancellation signal, and
 * database file deletion to SQLiteDatabase and SQLiteOpenHelper.
 */
package both;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.CancellationSignal;

import java.io.File;

public final class DatabaseCompat {

    public static boolean isWriteAheadLoggingEnabled(SQLiteDatabase sqLiteDatabase) {
        return sqLiteDatabase.isWriteAheadLoggingEnabled();
    }

    public static void setWriteAheadLoggingEnabled(SQLiteOpenHelper sqLiteOpenHelper, boolean enabled) {
        sqLiteOpenHelper.setWriteAheadLoggingEnabled(enabled);
    }

    public static Cursor rawQuery(SQLiteDatabase sqLiteDatabase, String sql, String[] selectionArgs,
                           String editTable, CancellationSignal cancellationSignal, SQLiteDatabase.CursorFactory cursorFactory
    ) {
        // rawQueryWithFactory takes the cursor factory first, so the parameters are reordered here
        // while the other arguments pass through unchanged.
        return sqLiteDatabase.rawQueryWithFactory(cursorFactory, sql, selectionArgs, editTable, cancellationSignal);
    }

    public static boolean deleteDatabase(File file) {
        return SQLiteDatabase.deleteDatabase(file);
    }

}
