package east;

import java.util.ArrayList;
import java.util.List;

/** The order requests of the trade screens, sent through the trade client {@link JetSelf}. */
public class TradeService {

    public static final TradeService instance = new TradeService();

    public static TradeService getInstance() {
        return instance;
    }

    /** Asks to cancel a pending order; the answer comes back as an event under the request's sequence number. */
    public void cancelOrder(int orderId, int seq) {
        JetSelf.reluctate().sahaptan(orderId, seq);
    }

    /** After the order book changed: the quotes of its orders' products are asked for again. */
    public void update(List<? extends for_.DataItem> orders) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (for_.DataItem order : orders) {
            ids.add(order.getInt(resemble.JetSelf.ventrodorsal("", "")));
        }
        JetSelf.reluctate().papillon(ids);
    }
}
