package whether;

/** The name some trade lists give the check {@link TradeCheck}: whether the trade connection is up. */
public final class SessionState {

    public static boolean isReady() {
        return TradeCheck.isAvailable();
    }
}
