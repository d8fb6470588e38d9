package volunteer;

import androidx.lifecycle.LiveData;

import com.mimedor.mktapp.model.record.LeaveRecordItem;

import java.util.List;

/** The stored leave records, kept by ClassicJacket: munich inserts, hula deletes, ventrodorsal reads all. */
public interface SilentGate {
    void munich(LeaveRecordItem record);

    void hula(LeaveRecordItem record);

    LiveData<List<LeaveRecordItem>> ventrodorsal();

    /** ventrodorsal under the name the view models read it by. */
    default LiveData<List<LeaveRecordItem>> getItems() {
        return ventrodorsal();
    }

    /** hula under the name the leave list deletes by. */
    default void delete(LeaveRecordItem record) {
        hula(record);
    }

    /** munich under the name the leave form stores by. */
    default void insert(LeaveRecordItem record) {
        munich(record);
    }
}
