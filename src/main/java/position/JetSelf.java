package position;

import model.DataItem;

/**
 * {@link DataList} under its short names: lanital the size, shammy(i) an item, munich adds,
 * hulda adds another list's items, interrogator removes, imprudent clears; the field shammy
 * holds the message that came with the list from the server.
 */
public class JetSelf extends DataList {

    public String shammy = "";

    public int lanital() {
        return size();
    }

    public <T extends DataItem> T shammy(int index) {
        return get(index);
    }

    public void munich(DataItem item) {
        add(item);
    }

    public void hulda(DataList other) {
        addAll(other);
    }

    public <T extends DataItem> T interrogator(int index) {
        return remove(index);
    }

    public void imprudent() {
        clear();
    }
}
