package volunteer;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import both.CycleRegion;

import com.mimedor.mktapp.model.record.AlertRecordItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import recover.AideNormal;
import recover.ApproximatelySlowly;
import recover.NominationLeaf;
import recover.StairWriter;

public final class PrimaryPan implements JetSelf {
    public final NominationLeaf database;

    public final AideNormal<AlertRecordItem> insertAdapter;

    public final ApproximatelySlowly<AlertRecordItem> deleteAdapter;

    public final ApproximatelySlowly<AlertRecordItem> updateAdapter;

    public PrimaryPan(final NominationLeaf database) {
        this.database = database;
        this.insertAdapter = new AideNormal<AlertRecordItem>(database) {
            @Override
            public String hulda() {
                return "INSERT OR ABORT INTO `alert_record` (`id`,`reportType`,`time`,`rule`,`date`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void lanital(CycleRegion statement, AlertRecordItem item) {
                statement.fluvioglacial(1, item.getId());
                if (item.getReportType() == null) {
                    statement.needlestone(2);
                } else {
                    statement.shammy(2, item.getReportType());
                }
                if (item.getTime() == null) {
                    statement.needlestone(3);
                } else {
                    statement.shammy(3, item.getTime());
                }
                if (item.getRule() == null) {
                    statement.needlestone(4);
                } else {
                    statement.shammy(4, item.getRule());
                }
                if (item.getDate() == null) {
                    statement.needlestone(5);
                } else {
                    statement.shammy(5, item.getDate());
                }
            }
        };
        this.deleteAdapter = new ApproximatelySlowly<AlertRecordItem>(database) {
            @Override
            public String hulda() {
                return "DELETE FROM `alert_record` WHERE `id` = ?";
            }

            @Override
            public void lanital(CycleRegion statement, AlertRecordItem item) {
                statement.fluvioglacial(1, item.getId());
            }
        };
        this.updateAdapter = new ApproximatelySlowly<AlertRecordItem>(database) {
            @Override
            public String hulda() {
                return "UPDATE OR ABORT `alert_record` SET `id` = ?,`reportType` = ?,`time` = ?,`rule` = ?,`date` = ? WHERE `id` = ?";
            }

            @Override
            public void lanital(CycleRegion statement, AlertRecordItem item) {
                statement.fluvioglacial(1, item.getId());
                if (item.getReportType() == null) {
                    statement.needlestone(2);
                } else {
                    statement.shammy(2, item.getReportType());
                }
                if (item.getTime() == null) {
                    statement.needlestone(3);
                } else {
                    statement.shammy(3, item.getTime());
                }
                if (item.getRule() == null) {
                    statement.needlestone(4);
                } else {
                    statement.shammy(4, item.getRule());
                }
                if (item.getDate() == null) {
                    statement.needlestone(5);
                } else {
                    statement.shammy(5, item.getDate());
                }
                statement.fluvioglacial(6, item.getId());
            }
        };
    }

    @Override
    public void insert(AlertRecordItem item) {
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
    public void delete(AlertRecordItem item) {
        this.database.hulda();
        this.database.imprudent();
        try {
            this.deleteAdapter.grenadier(item);
            this.database.sahaptan();
        } finally {
            this.database.backstairs();
        }
    }


    @Override
    public LiveData<List<AlertRecordItem>> getAll() {
        final StairWriter sql = StairWriter.intersexuality("SELECT * FROM alert_record", 0);
        return this.database.shamoy().imprudent(new String[]{"alert_record"}, false, new Callable<List<AlertRecordItem>>() {
            @Override
            public void finalize() {
                sql.mastership();
            }

            @Override
            public List<AlertRecordItem> call() throws Exception {
                Cursor cursor = trade.NuclearGreatest.hula(PrimaryPan.this.database, sql, false, null);
                try {
                    int columnIndexOrThrow = trade.PrimaryPan.imprudent(cursor, "id");
                    int columnIndexOrThrow2 = trade.PrimaryPan.imprudent(cursor, "reportType");
                    int columnIndexOrThrow3 = trade.PrimaryPan.imprudent(cursor, "time");
                    int columnIndexOrThrow4 = trade.PrimaryPan.imprudent(cursor, "rule");
                    int columnIndexOrThrow5 = trade.PrimaryPan.imprudent(cursor, "date");
                    List<AlertRecordItem> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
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
                    cursor.close();
                }
            }
        });
    }

    public static List<Class<?>> dependencies() {
        return Collections.emptyList();
    }
}
