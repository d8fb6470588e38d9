/*
 * Callback for a picked entry, given its index and its record as a DataItem.
 */
package approach;

public interface OnItemSelectListener {
    void onItemSelect(int which, for_.DataItem item);
}
