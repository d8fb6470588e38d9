package authority;

/** One of the items a fishing.TradeListener is told were loaded. */
public class ListItem {
}
