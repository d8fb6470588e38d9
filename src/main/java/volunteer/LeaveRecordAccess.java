package volunteer;

import androidx.lifecycle.LiveData;

import com.mimedor.mktapp.model.record.LeaveRecordItem;

import java.util.List;

/** The stored leave records, kept by LeaveRecordDao. */
public interface LeaveRecordAccess {
    void insert(LeaveRecordItem record);

    void delete(LeaveRecordItem record);

    LiveData<List<LeaveRecordItem>> getAll();

    /** getAll under the name the view models read it by. */
    default LiveData<List<LeaveRecordItem>> getItems() {
        return getAll();
    }
}
