package anger;

import org.json.JSONObject;

/** The task page's last answer from the server, kept for the lists that are built from it (addition.TaskHelper). */
public class DataCache {
    public static final DataCache instance = new DataCache();

    public JSONObject json = new JSONObject();

    public static DataCache getInstance() {
        return instance;
    }
}
