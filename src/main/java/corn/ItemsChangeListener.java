/*
 * Callback receiving the strings added to or removed from a list.
 */
package corn;

import java.util.List;

public interface ItemsChangeListener {
    void onAdded(List<String> addedList);
    void onRemoved(List<String> removedList);
}
