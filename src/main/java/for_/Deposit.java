package for_;

import org.json.JSONObject;

/** An unpaid deposit order as the deposit list holds it: each field read as text by its key. */
public class Deposit extends model.DataItem {

    public Deposit(JSONObject values) {
        super(values);
    }

    public String get(String key) {
        return getString(key);
    }
}
