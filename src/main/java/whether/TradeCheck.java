package whether;

/** Whether trading can go on: the trade connection that {@link JetSelf} reads is up. */
public final class TradeCheck {

    public static boolean isAvailable() {
        return JetSelf.hula();
    }
}
