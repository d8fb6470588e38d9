package whether;

/** The name some trade lists give the check {@link TradeCheck}: whether the trade connection is up. */
public final class TradeSession {

    public static final TradeSession instance = new TradeSession();

    public static TradeSession getInstance() {
        return instance;
    }

    public static boolean isConnected() {
        return TradeCheck.isAvailable();
    }
}
