package both;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import java.io.Closeable;
import java.util.List;

/**
 * An abstraction over an SQLite database.
 */
public interface SupportDatabase extends Closeable {

    /**
     * Compiles an SQL statement into a reusable statement object.
     *
     * @param sql The SQL statement to compile.
     * @return The compiled statement object.
     */
    CompiledStatement compileStatement(String sql);

    void beginTransaction();

    void beginTransactionNonExclusive();

    /**
     * Returns a list of databases attached to this database.
     */
    List<Pair<String, String>> getAttachedDbs();

    /**
     * Get the path of this database.
     */
    String getPath();

    boolean inTransaction();

    boolean isDbLockedByCurrentThread();

    boolean isOpen();

    /**
     * Executes a single SQL statement.
     */
    void execSQL(String sql) throws SQLException;

    /**
     * Executes a single SQL statement with the given bind arguments.
     */
    void execSQL(String sql, Object[] bindArgs) throws SQLException;


    /**
     * Runs the provided SQL and returns a {@link Cursor} over the result set.
     *
     * @param query the SQL query
     * @return A cursor over the result set
     */
    Cursor query(String query);

    /**
     * Runs the provided SQL and returns a cursor over the result set.
     *
     * @param query The Sql Query
     * @return A cursor over the result set
     */
    Cursor query(SqlQuery query);

    /**
     * Runs the provided SQL and returns a cursor over the result set.
     *
     * @param query               The Sql Query
     * @param cancellationSignal A signal to cancel the operation in progress
     * @return A cursor over the result set
     */
    Cursor query(SqlQuery query, CancellationSignal cancellationSignal);

    void endTransaction();

    void setTransactionSuccessful();
}
