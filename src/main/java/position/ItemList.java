package position;

import org.json.JSONObject;

import model.DataItem;

/** A list of records; see {@link DataList}. Each JSON object of it becomes a {@link for_.Item}, as its readers take it. */
public class ItemList extends DataList {

    @Override
    public DataItem newItem(JSONObject values) {
        for_.Item item = new for_.Item();
        recording.JsonHelper.fillBean(item, values);
        return item;
    }
}
