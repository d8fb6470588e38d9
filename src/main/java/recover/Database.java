package recover;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import both.CycleRegion;

/**
 * The base of the app's Room databases: androidx.room's RoomDatabase, whose transactions,
 * queries and invalidation tracker the generated DAOs use.
 */
public abstract class Database extends RoomDatabase {

    /** A compiled androidx.sqlite statement as the generated DAOs bind it. */
    public static class Statement implements CycleRegion {

        public final SupportSQLiteStatement statement;

        public Statement(SupportSQLiteStatement statement) {
            this.statement = statement;
        }

        @Override
        public void bindDouble(int i, double value) {
            statement.bindDouble(i, value);
        }

        @Override
        public void bindLong(int i, long value) {
            statement.bindLong(i, value);
        }

        @Override
        public void bindBlob(int i, byte[] value) {
            statement.bindBlob(i, value);
        }

        @Override
        public void bindNull(int i) {
            statement.bindNull(i);
        }

        @Override
        public void bindString(int i, String value) {
            statement.bindString(i, value);
        }

        @Override
        public int executeUpdateDelete() {
            return statement.executeUpdateDelete();
        }

        @Override
        public long executeInsert() {
            return statement.executeInsert();
        }

        @Override
        public void close() throws java.io.IOException {
            statement.close();
        }
    }
}
