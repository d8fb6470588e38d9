package position;

import org.json.JSONObject;

import model.DataItem;

/** The home ratio list's records, as the server lists them; each JSON object of it becomes a {@link for_.RadioItem}. */
public class RadioList extends DataList {

    @Override
    public DataItem newItem(JSONObject values) {
        for_.RadioItem item = new for_.RadioItem();
        recording.JsonHelper.fillBean(item, values);
        return item;
    }
}
