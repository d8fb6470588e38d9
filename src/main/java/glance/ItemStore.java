package glance;

import position.ItemList;
import position.ProductList;

/** The watchlist's products in their order, as its edit screen shows, reorders and saves them ({@link military.SelectionCache} keeps them). */
public class ItemStore {

    public static final ItemStore instance = new ItemStore();

    public static ItemStore getInstance() {
        return instance;
    }

    public ProductList loadItems() {
        ProductList items = new ProductList();
        items.addAll(military.SelectionCache.getInstance().collectItems());
        return items;
    }

    public void save(ProductList items, boolean online) {
        ItemList list = new ItemList();
        list.addAll(items);
        military.SelectionCache.getInstance().save(list);
        if (online) {
            new afternoon.OptionalPresenter(art.AppContext.get()).save(items);
        }
    }

    public String displayName(model.DataItem item) {
        return ProductManager.getInstance().getProductName((for_.DataItem) item);
    }
}
