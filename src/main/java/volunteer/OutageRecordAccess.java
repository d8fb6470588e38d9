package volunteer;

import androidx.lifecycle.LiveData;

import com.mimedor.mktapp.model.record.OutageRecordItem;

import java.util.List;

/** The stored OutageRecordItems: what the office screens read and change through OutageRecordDao. */
public interface OutageRecordAccess {
    void insert(OutageRecordItem record);

    void delete(OutageRecordItem record);

    LiveData<List<OutageRecordItem>> getAll();

    /** getAll under the name the view model reads it by. */
    default LiveData<List<OutageRecordItem>> getRecords() {
        return getAll();
    }
}
