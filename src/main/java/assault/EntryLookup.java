package assault;

/** How a data set looks up the entry at an x position that holds none. */
public final class EntryLookup {

    /** The next entry up, the one before, or the closest of the two. */
    public enum Rounding {
        UP, DOWN, CLOSEST
    }
}
