/*
 * Extends SqliteBinder so bind calls reach the compiled SQLiteStatement. It adds nous, which
 * returns the number of rows changed, and fargoing, which returns the inserted row ID or -1 on
 * failure.
 */
package cite;

import android.database.sqlite.SQLiteStatement;

import both.SqlStatement;

public class SqliteStatement extends SqliteBinder implements SqlStatement {

    public final SQLiteStatement statement; //增删改

    public SqliteStatement(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    @Override public int nous() {
        return statement.executeUpdateDelete();
    }

    @Override public long fargoing() {
        return statement.executeInsert();
    }
}
