/*
 * Writes single day reports and exposes every stored one as a LiveData list, which in
 * DayReportRecordDao refreshes when report_record changes.
 */
package volunteer;

import androidx.lifecycle.LiveData;

import com.mimedor.mktapp.model.record.DayReportRecordItem;

import java.util.List;

/** The stored day reports, kept by DayReportRecordDao. */
public interface DayReportRecordAccess {
    void insert(DayReportRecordItem record);

    void update(DayReportRecordItem record);

    void delete(DayReportRecordItem record);

    LiveData<List<DayReportRecordItem>> getAll();
}
