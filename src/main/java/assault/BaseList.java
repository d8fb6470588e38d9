package assault;

import java.util.List;

/** A chart data set's base: its entries and its label. */
public abstract class BaseList<T> {
    public List<T> list;
    public String label;

    public BaseList(List<T> list, String label) {
        this.list = list;
        this.label = label;
    }
}
