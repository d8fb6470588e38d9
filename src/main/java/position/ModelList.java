package position;

import org.json.JSONObject;

/** The task page's lists (the week's days, page tasks, rewards), each item a {@link for_.DataModel}; see {@link DataList}. */
public class ModelList extends DataList {

    @Override
    public model.DataItem newItem(JSONObject values) {
        for_.DataModel item = new for_.DataModel();
        recording.JsonHelper.fillBean(item, values);
        return item;
    }

    public void addDay(for_.DataModel day) {
        add(day);
    }
}
