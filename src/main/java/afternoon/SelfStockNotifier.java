package afternoon;

import java.util.List;

/** Tells the quote engine ({@link childbirth.digs.HistorianJacket}, a stand-in) of the products put on the watchlist or taken off it. */
public class SelfStockNotifier {
    public conflict.BaseActivity activity;

    public SelfStockNotifier(conflict.BaseActivity activity) {
        this.activity = activity;
    }

    public void notifyAdded(int productId) {
        childbirth.digs.HistorianJacket.instance().processIds(new int[]{productId});
    }

    public void notifyRemoved(List<Integer> productIds) {
        for (int id : productIds) {
            childbirth.digs.HistorianJacket.instance().remove(id);
        }
    }
}
