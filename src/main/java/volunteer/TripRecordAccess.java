package volunteer;

import androidx.lifecycle.LiveData;

import com.mimedor.mktapp.model.record.TripRecordItem;

import java.util.List;

/** The stored business trips, kept by TripRecordDao. */
public interface TripRecordAccess {
    void insert(TripRecordItem record);

    void delete(TripRecordItem record);

    LiveData<List<TripRecordItem>> getAll();

    /** getAll under the name the view models read it by. */
    default LiveData<List<TripRecordItem>> getItems() {
        return getAll();
    }
}
