package position;

import org.json.JSONObject;

/** The series of the chart screen's buy and sell ratio view: a record per day, as the server lists them. */
public class DataItemResult extends DataList {

    @Override
    public model.DataItem newItem(JSONObject values) {
        for_.ChartPoint item = new for_.ChartPoint();
        recording.JsonHelper.fillBean(item, values);
        return item;
    }

    public int getCount() {
        return size();
    }

    public for_.DataItem getItem(int index) {
        return get(index);
    }
}
