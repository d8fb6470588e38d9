package position;

import java.util.List;

import org.json.JSONObject;

import model.DataItem;

/** A list of products with the totals that come with them; see {@link DataList}, under its short names too ({@link JetSelf}). */
public class ProductList extends JetSelf {

    public final DataItem summary = new DataItem();

    @Override
    public DataItem newItem(JSONObject values) {
        for_.Product item = new for_.Product();
        recording.JsonHelper.fillBean(item, values);
        return item;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<for_.Product> getList() {
        return (List<for_.Product>) (List<?>) list;
    }

    public void insert(int index, DataItem item) {
        add(index, item);
    }

    @SuppressWarnings("unchecked")
    public <T extends DataItem> List<T> getItems() {
        return (List<T>) (List<?>) list;
    }
}
