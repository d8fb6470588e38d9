package adopt;

import java.util.ArrayList;
import java.util.List;

/** The data a chart draws, its data sets of type T: what a chart's data provider hands out (getData()). */
public class BaseData<T> {

    public List<T> dataSets = new ArrayList<>();

    public BaseData() {
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }
}
