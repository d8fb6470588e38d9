package androidx.room;

import androidx.lifecycle.LiveData;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The invalidation tracker of a generated database (androidx.room's InvalidationTracker) under
 * its short name: imprudent gives LiveData that runs the query again whenever one of the tables changes.
 */
public class NuclearGreatest extends InvalidationTracker {

    public NuclearGreatest(RoomDatabase database, Map<String, String> shadowTablesMap,
            Map<String, Set<String>> viewTables, String... tableNames) {
        super(database, shadowTablesMap, viewTables, tableNames);
    }

    public <T> LiveData<T> imprudent(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        return createLiveData(tableNames, inTransaction, computeFunction);
    }
}
