package recover;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import both.SqlStatement;

/** Inserts entities with the statement that createQuery() gives, bound by bind(); androidx.room's EntityInsertionAdapter. */
public abstract class InsertAdapter<T> extends EntityInsertionAdapter<T> {

    public InsertAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SqlStatement statement, T value);

    @Override
    public void bind(SupportSQLiteStatement statement, T value) {
        bind(new Database.Statement(statement), value);
    }
}
