package advice;

import glance.ProductManager;
import position.RecordList;

/** The products the search screen and the home product view recommend: the app's hot products; the home view's notices. */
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

    /** The hot products are known. */
    public static boolean ready = false;

    /** Reads the hot products from the product store again (the store loads them with the products). */
    public static void requestData(android.app.Activity activity, boolean force) {
        ready = !getRecommendIds().isEmpty();
    }

    public static java.util.ArrayList<Integer> getRecommendIds() {
        ProductManager manager = ProductManager.instance;
        return manager == null || manager.hotIds == null ? new java.util.ArrayList<Integer>() : new java.util.ArrayList<>(manager.hotIds);
    }

    /** The notice lines the home view scrolls: the store's notice, one line a line. */
    public static java.util.List<String> getNoticeList() {
        java.util.List<String> lines = new java.util.ArrayList<>();
        ProductManager manager = ProductManager.instance;
        if (manager != null && !android.text.TextUtils.isEmpty(manager.getNotice())) {
            lines.addAll(java.util.Arrays.asList(manager.getNotice().split("\n")));
        }
        return lines;
    }
}
