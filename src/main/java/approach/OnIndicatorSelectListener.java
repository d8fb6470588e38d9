package approach;

/** Hears that an indicator of the chart's panel was picked: its place in the list and, where the panel has one, its record. */
public interface OnIndicatorSelectListener {
    void onIndicatorSelected(int position, model.DataItem item);
}
