package for_;

/** One tab of a tab bar's list (its title, type and keys), {@link DataItem}. */
public class TabItem extends DataItem {
}
