package overlook;

/** The base of a list item (am.DataItem), made bare or from a Builder. */
public class BaseItem {

    public BaseItem() {
    }

    public BaseItem(Builder builder) {
    }

    /** Builds an item. */
    public static class Builder {
    }
}
