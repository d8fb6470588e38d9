/*
 * Contract for a picker's data source: item count, per-position views, a drop-down view that takes
 * no position, and registration of data-change observers.
 */
package external;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface PickerAdapter {
    int getCount();

    View getView(int position, View convertView, ViewGroup parent);

    View getDropDownView(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

}
