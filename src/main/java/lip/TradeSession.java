package lip;

/**
 * The one-key close list ({@link QuotationFragment}) under the names that the one-key close screen gives it:
 * a session of close orders on one contract, whose rows are read by position and taken off as they are filled.
 */
public class TradeSession extends QuotationFragment {

    public int price;

    public static TradeSession create(int orderType, int direction) {
        TradeSession session = new TradeSession();
        session.setArguments(newInstance(orderType, direction).getArguments());
        return session;
    }

    public model.DataMap getItem(int position) {
        return itemAt(position);
    }

    public void updatePrice(int price) {
        this.price = price;
    }

    public void updateCount(int position, int count) {
        updateRow(position, count);
    }
}
