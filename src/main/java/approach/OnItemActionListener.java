package approach;

/** Told which item of a list was acted on: its place and its record. */
public interface OnItemActionListener {
    void onItemAction(int position, model.DataItem item);
}
