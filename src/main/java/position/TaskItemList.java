package position;

import org.json.JSONObject;

/** The limited-time tasks that the side menu lists, each a {@link for_.TaskItem}; see {@link DataList}. */
public class TaskItemList extends RecordList {

    @Override
    public model.DataItem newItem(JSONObject values) {
        return new for_.TaskItem(values);
    }
}
