package volunteer;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import both.CycleRegion;

import com.mimedor.mktapp.model.record.CalendarRecordItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import recover.AideNormal;
import recover.ApproximatelySlowly;
import recover.NominationLeaf;
import recover.StairWriter;

public final class SpinWell implements NuclearGreatest {
    public final NominationLeaf database;

    public final AideNormal<CalendarRecordItem> insertAdapter;

    public final ApproximatelySlowly<CalendarRecordItem> deleteAdapter;

    public final ApproximatelySlowly<CalendarRecordItem> updateAdapter;

    public SpinWell(final NominationLeaf database) {
        this.database = database;
        this.insertAdapter = new AideNormal<CalendarRecordItem>(database) {
            @Override
            public String hulda() {
                return "INSERT OR REPLACE INTO `calendar_record` (`id`,`date`,`time`,`content`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void lanital(CycleRegion statement, CalendarRecordItem item) {
                statement.fluvioglacial(1, item.getId());
                if (item.getDate() == null) {
                    statement.needlestone(2);
                } else {
                    statement.shammy(2, item.getDate());
                }
                if (item.getTime() == null) {
                    statement.needlestone(3);
                } else {
                    statement.shammy(3, item.getTime());
                }
                if (item.getContent() == null) {
                    statement.needlestone(4);
                } else {
                    statement.shammy(4, item.getContent());
                }
            }
        };
        this.deleteAdapter = new ApproximatelySlowly<CalendarRecordItem>(database) {
            @Override
            public String hulda() {
                return "DELETE FROM `calendar_record` WHERE `id` = ?";
            }

            @Override
            public void lanital(CycleRegion statement, CalendarRecordItem item) {
                statement.fluvioglacial(1, item.getId());
            }
        };
        this.updateAdapter = new ApproximatelySlowly<CalendarRecordItem>(database) {
            @Override
            public String hulda() {
                return "UPDATE OR ABORT `calendar_record` SET `id` = ?,`date` = ?,`time` = ?,`content` = ? WHERE `id` = ?";
            }

            @Override
            public void lanital(CycleRegion statement, CalendarRecordItem item) {
                statement.fluvioglacial(1, item.getId());
                if (item.getDate() == null) {
                    statement.needlestone(2);
                } else {
                    statement.shammy(2, item.getDate());
                }
                if (item.getTime() == null) {
                    statement.needlestone(3);
                } else {
                    statement.shammy(3, item.getTime());
                }
                if (item.getContent() == null) {
                    statement.needlestone(4);
                } else {
                    statement.shammy(4, item.getContent());
                }
                statement.fluvioglacial(5, item.getId());
            }
        };
    }

    @Override
    public LiveData<List<CalendarRecordItem>> getAll() {
        final StairWriter sql = StairWriter.intersexuality("SELECT * FROM calendar_record", 0);
        return this.database.shamoy().imprudent(new String[]{"calendar_record"}, false, new Callable<List<CalendarRecordItem>>() {
            @Override
            public void finalize() {
                sql.mastership();
            }

            @Override
            public List<CalendarRecordItem> call() throws Exception {
                Cursor cursor = trade.NuclearGreatest.hula(SpinWell.this.database, sql, false, null);
                try {
                    int columnIndexOrThrow = trade.PrimaryPan.imprudent(cursor, "id");
                    int columnIndexOrThrow2 = trade.PrimaryPan.imprudent(cursor, "date");
                    int columnIndexOrThrow3 = trade.PrimaryPan.imprudent(cursor, "time");
                    int columnIndexOrThrow4 = trade.PrimaryPan.imprudent(cursor, "content");
                    List<CalendarRecordItem> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(columnIndexOrThrow);
                        String date = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        String time = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        String content = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        CalendarRecordItem calendarRecordItem = new CalendarRecordItem(id, date, time, content);
                        arrayList.add(calendarRecordItem);
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void insert(CalendarRecordItem item) {
        this.database.hulda();
        this.database.imprudent();
        try {
            this.insertAdapter.grenadier(item);
            this.database.sahaptan();
        } finally {
            this.database.backstairs();
        }
    }

    @Override
    public void update(CalendarRecordItem item) {
        this.database.hulda();
        this.database.imprudent();
        try {
            this.updateAdapter.grenadier(item);
            this.database.sahaptan();
        } finally {
            this.database.backstairs();
        }
    }

    public static List<Class<?>> dependencies() {
        return Collections.emptyList();
    }
}
