package position;

import org.json.JSONObject;

/** A list of records ({@link for_.DataRecord}, as the USDT withdraw page reads its accounts); see {@link DataList}. */
public class RecordList extends DataList {

    @Override
    public model.DataItem newItem(JSONObject values) {
        for_.DataRecord item = new for_.DataRecord();
        recording.DataUtils.fill(item, values);
        return item;
    }
}
