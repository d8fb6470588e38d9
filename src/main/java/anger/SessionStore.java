package anger;

import org.json.JSONObject;

/** The server's answer codes that the K-line page reads as "all periods loaded". */
public class SessionStore {

    public static final SessionStore instance = new SessionStore();

    public JSONObject filter = new JSONObject();

    public static SessionStore getInstance() {
        return instance;
    }

    public JSONObject getFilter() {
        return filter;
    }
}
