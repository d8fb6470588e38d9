package trade;

import android.database.Cursor;
import android.os.CancellationSignal;

/** Queries of the generated DAOs. */
public final class DbUtils {

    private DbUtils() {
    }

    /** Runs the query on the database; the cursor is handed back as the database gives it. */
    public static Cursor query(recover.Database database, recover.SqlQuery query, boolean maybeCopy,
            CancellationSignal signal) {
        return database.query(query, signal);
    }
}
