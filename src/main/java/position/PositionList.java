package position;

import model.DataItem;

/** A list of positions; see {@link DataList}. */
public class PositionList extends DataList {

    /** The first position, as the server names it apart from the list. */
    public DataItem first;

    /** Drops the positions. */
    public void release() {
        clear();
        first = null;
    }
}
