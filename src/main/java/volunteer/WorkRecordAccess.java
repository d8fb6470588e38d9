package volunteer;

import androidx.lifecycle.LiveData;

import com.mimedor.mktapp.model.record.WorkRecordItem;

import java.util.List;

/** The stored WorkRecordItems: what the office screens read and change through WorkRecordDao. */
public interface WorkRecordAccess {
    void insert(WorkRecordItem record);

    void delete(WorkRecordItem record);

    LiveData<List<WorkRecordItem>> getAll();
}
