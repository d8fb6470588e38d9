package position;

import org.json.JSONObject;

/** The series of the chart screen's index view: its points, as the server lists them. */
public class ChartData extends DataList {

    @Override
    public model.DataItem newItem(JSONObject values) {
        for_.ChartItem item = new for_.ChartItem();
        recording.JsonHelper.fillBean(item, values);
        return item;
    }

    public for_.ChartPoint getItem(int index) {
        return get(index);
    }
}
