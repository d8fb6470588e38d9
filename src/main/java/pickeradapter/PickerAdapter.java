package pickeradapter;

/** The items of a picker wheel: how many there are and the one at an index (see picker.ListData, picker.RangeData). */
public interface PickerAdapter {
    Object getItem(int index);

    int getCount();
}
