package glance;

/** The name the position list gives the trade records {@link TradeDataManager}. */
public class ProductHelper {

    public static TradeDataManager getInstance() {
        return TradeDataManager.getInstance();
    }
}
