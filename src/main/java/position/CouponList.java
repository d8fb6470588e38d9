package position;

import org.json.JSONObject;

/** The coupons a pop-up offers, each read as a {@link model.CouponItem}; see {@link DataList}. */
public class CouponList extends DataList {

    @Override
    public model.DataItem newItem(JSONObject values) {
        model.CouponItem item = new model.CouponItem();
        recording.DataUtils.fill(item, values);
        return item;
    }

    /** The records of a pop-up controller's list, as coupons. */
    public void addGroup(BeanList group) {
        for (int i = 0; i < group.count(); i++) {
            add(newItem(group.itemAt(i).values));
        }
    }
}
