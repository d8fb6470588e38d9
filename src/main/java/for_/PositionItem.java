package for_;

/** The name the position list gives a position's record, {@link DataItem}. */
public class PositionItem extends DataItem {
}
