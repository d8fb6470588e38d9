package enter;

/** The base of listeners such as fishing.TradeListener. */
public interface BaseListener {
}
