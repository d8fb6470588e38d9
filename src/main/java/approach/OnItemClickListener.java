/*
 * Callback for a tap on a list item, given its position and the typed item.
 */
package approach;

public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
