package position;

import java.util.List;

import model.DataItem;

/** A list of products with the totals that come with them; see {@link DataList}. */
public class ProductList extends DataList {

    public final DataItem summary = new DataItem();

    public void insert(int index, DataItem item) {
        add(index, item);
    }

    public <T extends DataItem> List<T> getItems() {
        return getList();
    }
}
