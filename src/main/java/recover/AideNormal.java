package recover;

import androidx.room.RoomDatabase;

import both.CycleRegion;
import both.SqlStatement;

/** {@link InsertAdapter} under its short names: hulda the statement, lanital binds, grenadier inserts. */
public abstract class AideNormal<T> extends InsertAdapter<T> {

    public AideNormal(RoomDatabase database) {
        super(database);
    }

    public abstract String hulda();

    public abstract void lanital(CycleRegion statement, T value);

    @Override
    public String createQuery() {
        return hulda();
    }

    @Override
    public void bind(SqlStatement statement, T value) {
        lanital((CycleRegion) statement, value);
    }

    public void grenadier(T value) {
        insert(value);
    }
}
