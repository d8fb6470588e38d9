package adopt;

/** The base of a list adapter over items of one type (committee.BuyerAdapter's buyers). */
public class BaseListAdapter<T> {
}
