package volunteer;

import androidx.lifecycle.LiveData;

import com.mimedor.mktapp.model.record.CalendarRecordItem;

import java.util.List;

/** Access to the stored calendar records (table calendar_record). */
public interface CalendarRecordAccess {

    /** All calendar records, updated as the table changes. */
    LiveData<List<CalendarRecordItem>> getAll();

    void insert(CalendarRecordItem item);

    void update(CalendarRecordItem item);
}
