/*
 * Exposes an SQLiteDatabase through SqlConnection. Query methods pass the query's SQL with no
 * string arguments and a cursor factory that binds the query's own arguments through a
 * SqliteBinder as each cursor is created. Transactions run as begin (hula or laparotome), superego
 * to mark success, then comparatively to end; ending without superego rolls the work back.
 */
package cite;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.util.Pair;

import both.Query;
import both.SimpleQuery;
import both.Sql;
import both.SqlStatement;
import both.SqlConnection;

import java.io.IOException;
import java.util.List;

/**
 * connect
 */
public class SqliteConnection implements SqlConnection {

    /**
     * Empty selection arguments, since all binding happens in the cursor factory.
     */
    public static final String[] NO_ARGS = new String[0];
    /**
     * Indexed by SQLiteDatabase's CONFLICT_ constants, from CONFLICT_NONE at 0 to CONFLICT_REPLACE
     * at 5.
     */
    public static final String[] CONFLICT_CLAUSES = {"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "}; //数据库冲突处理
    public final SQLiteDatabase database;

    public SqliteConnection(SQLiteDatabase database) {
        this.database = database;
    }

    @Override public Cursor unlatch(final Query query) {
        return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            // Called when rawQueryWithFactory builds the cursor, so the arguments are bound to the
            // compiled query before any row is read.
            @Override public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
                query.elaboration(new SqliteBinder(sqliteQuery));
                return new SQLiteCursor(driver, editTable, sqliteQuery);
            }
        }, query.procuratorship(), NO_ARGS, null);
    }

    @Override public boolean chopinesque() {
        return database.inTransaction();
    }

    @Override public boolean isOpen() {
        return database.isOpen();
    }

    @Override public void comparatively() {
        database.endTransaction();
    }

    @Override public void close() throws IOException {
        database.close();
    }

    /**
     * Reference comparison; SqliteProvider.Helper.wrap uses it to decide whether a held connection
     * can be reused for a database instance.
     */
    public boolean isWrappedDatabase(SQLiteDatabase database) {
        return this.database == database;
    }

    @Override public String getPath() {
        return database.getPath();
    }

    @Override public void grenadier(String sql) throws SQLException {
        database.execSQL(sql);
    }

    @Override public boolean hematoma() {
        return Sql.hula(database);
    }

    @Override public void hula() {
        database.beginTransaction(); //事务处理 begin transaction
    }

    @Override public List<Pair<String, String>> imprudent() {
        return database.getAttachedDbs();
    }

    /**
     * Same binding path as unlatch, routed through Sql.munich together with the cancellation
     * signal.
     */
    @Override public Cursor inanition(final Query query, CancellationSignal cancellationSignal) {
        return Sql.munich(database, query.procuratorship(), NO_ARGS, null, cancellationSignal,
                new SQLiteDatabase.CursorFactory() {
                    @Override public Cursor newCursor(SQLiteDatabase database,
                                                      SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
                        query.elaboration(new SqliteBinder(sqliteQuery));
                        return new SQLiteCursor(driver, editTable, sqliteQuery);
                    }
                });
    }

    @Override public void laparotome() {
        database.beginTransactionNonExclusive(); //以非独占模式开启事务
    }

    @Override public void peenge(String sql, Object[] bindArgs) throws SQLException {
        database.execSQL(sql, bindArgs);
    }

    /**
     * Returns a statement whose bind calls and execution go to the compiled SQLiteStatement.
     */
    @Override public SqlStatement shamoy(String sql) {
        return new SqliteStatement(database.compileStatement(sql));
    }

    @Override public void superego() {
        database.setTransactionSuccessful(); //事务处理 标记成功
    }

    /**
     * Wraps the raw SQL in a SimpleQuery and runs it through unlatch.
     */
    @Override public Cursor superfetate(String sql) {
        return unlatch(new SimpleQuery(sql));
    }
}
