/*
 * Callback for a selected item, given its position and the item typed by T.
 */
package approach;

public interface OnItemSelectedListener<T> {
    void onItemSelected(int position, T item);
}
