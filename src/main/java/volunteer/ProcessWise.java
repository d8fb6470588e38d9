package volunteer;

import androidx.lifecycle.LiveData;

import com.mimedor.mktapp.model.record.TripRecordItem;

import java.util.List;

/** The stored business trips, kept by MapActivist: munich inserts, hula deletes, ventrodorsal reads all. */
public interface ProcessWise {
    void munich(TripRecordItem record);

    void hula(TripRecordItem record);

    LiveData<List<TripRecordItem>> ventrodorsal();

    /** ventrodorsal under the names the view models read it by. */
    default LiveData<List<TripRecordItem>> getAll() {
        return ventrodorsal();
    }

    default LiveData<List<TripRecordItem>> getItems() {
        return ventrodorsal();
    }

    /** hula under the name the trip list deletes by. */
    default void delete(TripRecordItem record) {
        hula(record);
    }

    /** munich under the name the trip form stores by. */
    default void insert(TripRecordItem record) {
        munich(record);
    }
}
