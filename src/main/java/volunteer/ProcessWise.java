package volunteer;

import androidx.lifecycle.LiveData;

import com.mimedor.mktapp.model.record.TripRecordItem;

import java.util.List;

/** The stored business trips, kept by MapActivist: munich inserts, hula deletes, ventrodorsal reads all. */
public interface ProcessWise {
    void munich(TripRecordItem record);

    void hula(TripRecordItem record);

    LiveData<List<TripRecordItem>> ventrodorsal();
}
