package position;

import org.json.JSONObject;

import model.DataItem;

/**
 * A list of server records (pop-ups, events) read as {@link model.DataBean}s, each made as the event
 * lists' {@link model.JetSelf}: count(), itemAt(i), append() and appendAll() under the pop-up screens' names,
 * extra the values that came with the list; see {@link JetSelf}.
 */
public class BeanList extends JetSelf {

    public final model.DataBean extra = new model.DataBean();

    @Override
    public DataItem newItem(JSONObject values) {
        return new model.JetSelf(values);
    }

    public model.DataBean itemAt(int index) {
        return get(index);
    }

    public void append(model.DataBean item) {
        add(item);
    }

    public void appendAll(BeanList other) {
        addAll(other);
    }
}
