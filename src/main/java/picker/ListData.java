/*
 * Exposes a list as picker items, returning the element at an index or an empty string when the
 * index lies outside the list.
 */
package picker;

import java.util.List;

public class ListData<T> implements pickeradapter.PickerAdapter {
    public List<T> adapter;

    public ListData(List<T> data) {
        adapter = data;
    }

    @Override
    public Object getItem(int index) {
        if (index >=0 && index < adapter.size()) {
            return adapter.get(index);
        }
        return "";

    }

    @Override
    public int getCount() {
        return adapter.size();
    }
}
