package position;

import org.json.JSONObject;

import model.DataItem;

/** A list of news records; each JSON object of it becomes a {@link for_.NewsItem}. */
public class NewsList extends DataList {

    @Override
    public DataItem newItem(JSONObject values) {
        for_.NewsItem item = new for_.NewsItem();
        recording.JsonHelper.fillBean(item, values);
        return item;
    }
}
