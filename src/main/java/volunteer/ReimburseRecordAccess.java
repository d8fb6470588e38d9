package volunteer;

import androidx.lifecycle.LiveData;

import com.mimedor.mktapp.model.record.ReimburseRecordItem;

import java.util.List;

/** The stored ReimburseRecordItems: what the office screens read and change through ReimburseRecordDao. */
public interface ReimburseRecordAccess {
    void insert(ReimburseRecordItem record);

    void delete(ReimburseRecordItem record);

    LiveData<List<ReimburseRecordItem>> getAll();

    /** getAll under the name the view models read it by. */
    default LiveData<List<ReimburseRecordItem>> getRecords() {
        return getAll();
    }
}
