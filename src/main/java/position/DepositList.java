package position;

import org.json.JSONObject;

/** The unpaid deposit orders that the server lists, as {@link for_.Deposit} records. */
public class DepositList extends DataList {

    @Override
    public model.DataItem newItem(JSONObject values) {
        return new for_.Deposit(values);
    }
}
