/*
 * Keeps alert records in the alert_record table through Room. insert and delete each run one
 * prepared statement from an adapter built in the constructor, inside a transaction that commits
 * only if the statement returns. getAll hands back LiveData whose Callable reruns SELECT *
 * whenever Room's invalidation tracker sees alert_record change, and it maps each row to an
 * AlertRecordItem. Statements bind an item's fields in the column order id, reportType, time,
 * rule, date.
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

import com.mimedor.mktapp.model.record.AlertRecordItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AlertRecordDao implements AlertRecordAccess {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<AlertRecordItem> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<AlertRecordItem> deleteAdapter;

    public final EntityDeletionOrUpdateAdapter<AlertRecordItem> updateAdapter;

    public AlertRecordDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<AlertRecordItem>(database) {
            @Override
            public String createQuery() {
                // nullif stores an id of 0 as NULL instead of 0. OR ABORT makes an insert whose id
                // already exists throw, so insert below skips setTransactionSuccessful and the row
                // is not written.
                return "INSERT OR ABORT INTO `alert_record` (`id`,`reportType`,`time`,`rule`,`date`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AlertRecordItem item) {
                // Bind positions count from 1 and match the column list above; the id is a
                // primitive long and is bound as is.
                statement.bindLong(1, item.getId());
                // A null text field goes in as SQL NULL through bindNull; the same pattern repeats
                // for time, rule and date.
                if (item.getReportType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getReportType());
                }
                if (item.getTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getTime());
                }
                if (item.getRule() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getRule());
                }
                if (item.getDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.getDate());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AlertRecordItem>(database) {
            @Override
            public String createQuery() {
                // Only the id is used to find the row; an id with no row deletes nothing.
                return "DELETE FROM `alert_record` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AlertRecordItem item) {
                statement.bindLong(1, item.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AlertRecordItem>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `alert_record` SET `id` = ?,`reportType` = ?,`time` = ?,`rule` = ?,`date` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AlertRecordItem item) {
                statement.bindLong(1, item.getId());
                if (item.getReportType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getReportType());
                }
                if (item.getTime() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getTime());
                }
                if (item.getRule() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getRule());
                }
                if (item.getDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, item.getDate());
                }
                statement.bindLong(6, item.getId());
            }
        };
    }

    @Override
    public void insert(AlertRecordItem item) {
        // beginTransaction comes before the try, so endTransaction in finally only runs for a
        // transaction that began; it commits if setTransactionSuccessful was reached and rolls
        // back otherwise.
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
    public void delete(AlertRecordItem item) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the item's id into the DELETE and runs it.
            this.deleteAdapter.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public LiveData<List<AlertRecordItem>> getAll() {
        // The query takes no arguments (0), and this one instance serves every rerun of call below
        // until finalize releases it.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM alert_record", 0);
        // Room reruns the Callable when alert_record is invalidated; false means the query is not
        // wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"alert_record"}, false, new Callable<List<AlertRecordItem>>() {
            @Override
            public void finalize() {
                sql.release();
            }

            @Override
            public List<AlertRecordItem> call() throws Exception {
                // false skips copying the cursor into memory, and null means there is no
                // cancellation signal.
                Cursor cursor = DBUtil.query(AlertRecordDao.this.database, sql, false, null);
                try {
                    // Column positions are looked up by name once per run; a missing column throws
                    // IllegalArgumentException before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "reportType");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "time");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "rule");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    // The list is sized to the row count; an empty table yields an empty list, not
                    // null.
                    List<AlertRecordItem> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // id is read as a long with no null check, while each text column keeps
                        // SQL NULL as a null String.
                        long id = cursor.getLong(columnIndexOrThrow);
                        String reportType = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        String time = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        String rule = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        String date = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                        AlertRecordItem alertRecordItem = new AlertRecordItem(id, reportType, time, rule, date);
                        arrayList.add(alertRecordItem);
                    }
                    return arrayList;
                } finally {
                    // The cursor closes even if building an item throws.
                    cursor.close();
                }
            }
        });
    }

    /**
     * Every column maps to a long or String directly, so no type converters are listed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
