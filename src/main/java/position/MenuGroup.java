package position;

import java.util.List;

import org.json.JSONObject;

import model.DataItem;

/** The items of a menu or tab bar in their order; each JSON object of it becomes a {@link for_.MenuItem}. */
public class MenuGroup extends DataList {

    @Override
    public DataItem newItem(JSONObject values) {
        for_.MenuItem item = new for_.MenuItem();
        recording.JsonHelper.fillBean(item, values);
        return item;
    }

    public void addItem(for_.MenuItem item) {
        add(item);
    }

    public for_.MenuItem getItem(int index) {
        return get(index);
    }

    public <T extends model.DataItem> List<T> getItems() {
        return getList();
    }
}
