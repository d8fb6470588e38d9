package glance;

import java.util.ArrayList;
import java.util.List;

import for_.Product;
import position.RecordList;

/** Looks up the app's products ({@link ProductManager}) by name or code, and by id. */
public class SymbolStore {
    public static final SymbolStore instance = new SymbolStore();

    public static SymbolStore getInstance() {
        return instance;
    }

    public List<Product> all() {
        ProductManager manager = ProductManager.instance;
        return manager == null || manager.itemsById == null ? new ArrayList<Product>() : new ArrayList<>(manager.itemsById.values());
    }

    // Products whose name or code holds the keyword, upper-cased as the search box gives it
    public RecordList search(String keyword) {
        RecordList found = new RecordList();
        for (Product product : all()) {
            String name = product.getString(resemble.StringDecoder.decode("", "")).toUpperCase();
            String code = product.getString(resemble.StringDecoder.decode("", "")).toUpperCase();
            if (name.contains(keyword) || code.contains(keyword)) {
                found.add(product);
            }
        }
        return found;
    }

    public List<Product> findByIds(List<Integer> ids) {
        List<Product> found = new ArrayList<>();
        for (Product product : all()) {
            if (ids.contains(product.getInt(resemble.StringDecoder.decode("", "")))) {
                found.add(product);
            }
        }
        return found;
    }
}
