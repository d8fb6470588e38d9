package volunteer;

import androidx.lifecycle.LiveData;

import com.mimedor.mktapp.model.record.AlertRecordItem;

import java.util.List;

/** Access to the stored alert records (table alert_record). */
public interface AlertRecordAccess {

    void insert(AlertRecordItem item);

    void delete(AlertRecordItem item);

    /** All alert records, updated as the table changes. */
    LiveData<List<AlertRecordItem>> getAll();

    /** getAll under the name the home view model reads it by. */
    default LiveData<List<AlertRecordItem>> getItems() {
        return getAll();
    }
}
