package recover;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import both.SqlStatement;

/** Deletes or updates entities with the statement that createQuery() gives, bound by bind(); androidx.room's EntityDeletionOrUpdateAdapter. */
public abstract class DeleteOrUpdateAdapter<T> extends EntityDeletionOrUpdateAdapter<T> {

    public DeleteOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    public abstract void bind(SqlStatement statement, T value);

    @Override
    public void bind(SupportSQLiteStatement statement, T value) {
        bind(new Database.Statement(statement), value);
    }
}
