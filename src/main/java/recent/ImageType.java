package recent;

/** Names of the trade lists' empty-state images in the app's assets (ban.TradeListFragment): no verified account, a real account with no funds, no account yet. */
public class ImageType {
    public static String LARGE_ALT = "trade_empty_verify.png";
    public static String LARGE = "trade_empty_deposit.png";
    public static String MEDIUM = "trade_empty_account.png";
}
