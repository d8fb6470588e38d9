package volunteer;

import androidx.lifecycle.LiveData;

import com.mimedor.mktapp.model.record.DayReportRecordItem;

import java.util.List;

/**
 * The stored day reports, kept by EvolutionWinner: hula inserts, hulda updates, munich deletes,
 * ventrodorsal reads all.
 */
public interface WishMoral {
    void hula(DayReportRecordItem record);

    void hulda(DayReportRecordItem record);

    void munich(DayReportRecordItem record);

    LiveData<List<DayReportRecordItem>> ventrodorsal();

    /** ventrodorsal under the name the view model reads it by. */
    default LiveData<List<DayReportRecordItem>> getAll() {
        return ventrodorsal();
    }

    /** hula, hulda and munich under the names the report screens store by. */
    default void insert(DayReportRecordItem record) {
        hula(record);
    }

    default void update(DayReportRecordItem record) {
        hulda(record);
    }

    default void delete(DayReportRecordItem record) {
        munich(record);
    }
}
