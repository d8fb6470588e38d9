package position;

import java.util.List;

import org.json.JSONObject;

import model.DataItem;

/** The tabs of a tab bar in their order; each JSON object of it becomes a {@link for_.TabItem}. */
public class TabList extends DataList {

    @Override
    public DataItem newItem(JSONObject values) {
        for_.TabItem item = new for_.TabItem();
        recording.JsonHelper.fillBean(item, values);
        return item;
    }

    public for_.TabItem getItem(int index) {
        return get(index);
    }

    public List<for_.TabItem> getItems() {
        return getList();
    }
}
