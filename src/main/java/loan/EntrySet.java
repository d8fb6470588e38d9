package loan;

import java.util.List;

/** A chart data set ({@link assault.BaseList}) under the name the line-style data sets give it. */
public abstract class EntrySet<T extends valuable.ChartEntry> extends assault.BaseList<T> {

    public EntrySet(List<T> list, String label) {
        super(list, label);
    }
}
