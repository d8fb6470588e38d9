package for_;

import org.json.JSONObject;

/** A limited-time task as the server sends it, {@link model.DataItem}. */
public class TaskItem extends model.DataItem {

    public TaskItem(JSONObject values) {
        super(values);
    }
}
