package hypothesis;

/** The account's open positions, and where each product stands in the position list on screen. */
public class PositionManager {

    public static final PositionManager instance = new PositionManager();

    public final position.PositionList allPositions = new position.PositionList();

    public static PositionManager getInstance() {
        return instance;
    }

    public void updateIndex(position.DataList positions) {
        glance.TradeDataManager.getInstance().bindOrders(positions);
    }

    public int indexOf(int productId) {
        return glance.TradeDataManager.getInstance().indexOfProduct(productId);
    }
}
