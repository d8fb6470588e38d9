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
}
