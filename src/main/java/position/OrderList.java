package position;

import java.util.List;

/** A list of orders, with the one the user has chosen; see {@link DataList}. */
public class OrderList extends DataList {

    public for_.Order current;

    public List<for_.Order> getAll() {
        return getList();
    }
}
