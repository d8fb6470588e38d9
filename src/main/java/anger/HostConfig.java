/*
 * Shared store, in one instance made at class load, for twelve JSON address lists, a base address
 * and a flag marking that a check has finished.
 */
package anger;

import org.json.JSONArray;

public class HostConfig {
    /**
     * Starts false and is set only by onCheckFinished.
     */
    public boolean checked = false;
    public static HostConfig instance = new HostConfig();

    public JSONArray urlGroup1 = new JSONArray();
    public JSONArray urlGroup2 = new JSONArray();
    public JSONArray urlGroup3 = new JSONArray();
    public JSONArray urlGroup4 = new JSONArray();
    public JSONArray urlGroup5 = new JSONArray();
    public JSONArray urlGroup6 = new JSONArray();
    public JSONArray urlGroup7 = new JSONArray();
    public JSONArray urlGroup8 = new JSONArray();
    public JSONArray urlGroup9 = new JSONArray();
    public JSONArray urlGroup10 = new JSONArray();
    public JSONArray urlGroup11 = new JSONArray();
    public JSONArray urlGroup12 = new JSONArray();
    public String baseUrl = "";

    public static HostConfig getInstance() {
        return instance;
    }

    /**
     * Only sets checked; nothing in this class clears it again, so once the check finishes it
     * stays true for the life of the instance.
     */
    public void onCheckFinished() {
        checked = true;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
