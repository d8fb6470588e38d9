/*
 * Picks from the position manager's shared allPositions list the positions whose two int fields,
 * each read under a decoded key name, equal the given group and type ids; product names are
 * delegated to ProductManager.
 */
package glance;

/** The open positions of one group and type (file.PositionIdListAdapter lists them), read from the position manager. */
public class PositionRepository {

    public static final PositionRepository instance = new PositionRepository();

    public static PositionRepository getInstance() {
        return instance;
    }

    public position.DataList getPositions(int groupId, int typeId) {
        position.DataList list = new position.DataList();
        position.PositionList all = hypothesis.PositionManager.getInstance().allPositions;
        for (int i = 0; i < all.size(); i++) {
            model.DataItem position = all.get(i);
            // Both fields must match; with no match the result is an empty new list, not null.
            if (position.getInt(resemble.StringDecoder.decode("", "")) == groupId
                    && position.getInt(resemble.StringDecoder.decode("", "")) == typeId) {
                list.add(position);
            }
        }
        return list;
    }

    public String getProductName(for_.DataItem position) {
        return ProductManager.getInstance().getProductName(position);
    }
}
