package advice;

import glance.ProductManager;
import position.RecordList;

/** The products the search screen recommends before a search: the app's hot products. */
public class RecommendStore {

    public static RecordList load() {
        RecordList list = new RecordList();
        ProductManager manager = ProductManager.instance;
        if (manager != null && manager.hotIds != null) {
            for (int id : manager.hotIds) {
                for_.Product product = manager.getItem(id);
                if (product != null) {
                    list.add(product);
                }
            }
        }
        return list;
    }
}
