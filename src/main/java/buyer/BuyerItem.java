package buyer;

/** One buyer in committee.BuyerAdapter's list. */
public class BuyerItem {
}
