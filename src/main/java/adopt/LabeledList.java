package adopt;

import java.util.List;

/** Items of type T with the labels (product names) they are shown under. */
public class LabeledList<T> {
    public final List<String> labels;
    public final List<T> items;

    public LabeledList(List<String> labels, List<T> items) {
        this.labels = labels;
        this.items = items;
    }
}
