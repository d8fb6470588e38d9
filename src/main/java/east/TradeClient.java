package east;

/** The name some callers give the trade client {@link JetSelf}; it hands out the one shared client. */
public class TradeClient {

    public static JetSelf getInstance() {
        return JetSelf.reluctate();
    }
}
