/*
 * Keeps calendar records in the calendar_record table through Room. insert and update each run one
 * prepared statement from an adapter built in the constructor, inside a transaction that commits
 * only when the statement returns normally. getAll returns LiveData whose Callable reruns SELECT *
 * each time Room's invalidation tracker reports that calendar_record changed, and it turns each
 * row into a CalendarRecordItem with columns id, date, time and content.
 */
package volunteer;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.mimedor.mktapp.model.record.CalendarRecordItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CalendarRecordDao implements CalendarRecordAccess {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<CalendarRecordItem> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<CalendarRecordItem> deleteAdapter;

    public final EntityDeletionOrUpdateAdapter<CalendarRecordItem> updateAdapter;

    public CalendarRecordDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CalendarRecordItem>(database) {
            @Override
            public String createQuery() {
                // nullif stores an id of 0 as NULL. OR REPLACE means an insert whose id already
                // exists overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `calendar_record` (`id`,`date`,`time`,`content`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CalendarRecordItem item) {
                // Positions 1 to 4 follow the column list in the query; a null date, time or
                // content is bound as SQL NULL.
                statement.bindLong(1, item.getId());
                if (item.getDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getDate());
                }
                if (item.getTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getTime());
                }
                if (item.getContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getContent());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CalendarRecordItem>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `calendar_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CalendarRecordItem item) {
                statement.bindLong(1, item.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CalendarRecordItem>(database) {
            @Override
            public String createQuery() {
                // The id appears twice, as the new value and in WHERE; both come from getId, so an
                // update keeps the row's key, and an id with no row changes nothing.
                return "UPDATE OR ABORT `calendar_record` SET `id` = ?,`date` = ?,`time` = ?,`content` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CalendarRecordItem item) {
                statement.bindLong(1, item.getId());
                if (item.getDate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getDate());
                }
                if (item.getTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getTime());
                }
                if (item.getContent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getContent());
                }
                // Position 5 is the WHERE id and must follow the four SET values.
                statement.bindLong(5, item.getId());
            }
        };
    }

    @Override
    public LiveData<List<CalendarRecordItem>> getAll() {
        // The query takes no arguments; this statement is shared by every run of call below and
        // released in finalize.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM calendar_record", 0);
        // Room reruns the Callable whenever calendar_record is invalidated; false leaves the query
        // outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"calendar_record"}, false, new Callable<List<CalendarRecordItem>>() {
            @Override
            public void finalize() {
                sql.release();
            }

            @Override
            public List<CalendarRecordItem> call() throws Exception {
                // Runs the shared query without copying the cursor and with no cancellation
                // signal.
                Cursor cursor = DBUtil.query(CalendarRecordDao.this.database, sql, false, null);
                try {
                    // Columns are found by name once per run; if one is missing,
                    // getColumnIndexOrThrow throws before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    // The list starts at the row count; no rows gives an empty list.
                    List<CalendarRecordItem> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id is read as a long with no null check; the text columns keep SQL NULL
                        // as null.
                        long id = cursor.getLong(columnIndexOrThrow);
                        String date = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        String time = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        String content = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        CalendarRecordItem calendarRecordItem = new CalendarRecordItem(id, date, time, content);
                        arrayList.add(calendarRecordItem);
                    }
                    return arrayList;
                } finally {
                    // Closed in finally, so a failure while mapping rows still frees the cursor.
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void insert(CalendarRecordItem item) {
        // endTransaction in finally commits if setTransactionSuccessful ran and rolls back if the
        // adapter threw.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void update(CalendarRecordItem item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the item and runs the UPDATE keyed by its id.
            this.updateAdapter.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Each column is a long or String, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
