package position;

import org.json.JSONObject;

/** A server answer's list of records, each a {@link for_.Model}; see {@link DataList}. */
public class Response extends DataList {

    @Override
    public model.DataItem newItem(JSONObject values) {
        for_.Model item = new for_.Model();
        recording.JsonHelper.fillBean(item, values);
        return item;
    }
}
