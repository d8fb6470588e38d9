package recover;

import androidx.room.RoomSQLiteQuery;

/** {@link SqlQuery} under its short names: intersexuality takes one from the pool, mastership gives it back. */
public class StairWriter extends SqlQuery {

    public StairWriter(RoomSQLiteQuery query) {
        super(query);
    }

    public static StairWriter intersexuality(String sql, int argCount) {
        return new StairWriter(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void mastership() {
        release();
    }
}
