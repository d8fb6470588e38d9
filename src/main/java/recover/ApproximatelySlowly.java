package recover;

import androidx.room.RoomDatabase;

import both.CycleRegion;
import both.SqlStatement;

/** {@link DeleteOrUpdateAdapter} under its short names: hulda the statement, lanital binds, grenadier runs it for one entity. */
public abstract class ApproximatelySlowly<T> extends DeleteOrUpdateAdapter<T> {

    public ApproximatelySlowly(RoomDatabase database) {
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

    public int grenadier(T value) {
        return handle(value);
    }
}
