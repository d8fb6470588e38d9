package accuse.actual.war.regularly;

import org.json.JSONObject;

/** One entry of a user's ticket (a message or a reply), as the server sends it. */
public class BackDetail extends model.DataItem {

    public BackDetail(JSONObject values) {
        super(values);
    }
}
