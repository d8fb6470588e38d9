/*
 * Holds session fields in memory on one shared instance. instance(), getInstance() and current()
 * all return that same object. The fields are public and start empty or zero.
 */
package anger;

import org.json.JSONObject;

public class Session {
    public static Session instance = new Session();

    public JSONObject data = new JSONObject();
    public String emailStatus = "";
    public String identifier = "";
    public int state = 0;
    public int countValue = 0;
    public java.util.Set<String> regionCodes = new java.util.HashSet<>();

    public static Session instance() {
        return instance;
    }

    public int getState() {
        return state;
    }

    public static Session getInstance() {
        return instance;
    }

    public int count() {
        return countValue;
    }

    public static Session current() {
        return instance;
    }

    public java.util.Set<String> getRegionCodes() {
        return regionCodes;
    }
}
