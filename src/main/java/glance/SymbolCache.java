package glance;

import java.util.Iterator;

import for_.ParamBundle;
import for_.Product;

/** A product of the app's catalogue ({@link ProductManager}) by id, as a record a page can open with. */
public class SymbolCache {
    public static final SymbolCache instance = new SymbolCache();

    public static SymbolCache getInstance() {
        return instance;
    }

    public ParamBundle findById(int id) {
        ProductManager manager = ProductManager.instance;
        Product product = manager == null ? null : manager.getItem(id);
        if (product == null) {
            return null;
        }
        ParamBundle bundle = new ParamBundle();
        for (Iterator<String> keys = product.values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            bundle.put(key, product.values.opt(key));
        }
        return bundle;
    }
}
