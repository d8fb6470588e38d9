/*
 * Shares a JSON settings object, an on/off flag that starts false and a JSON tips object through
 * one instance made at class load; each getter returns its field itself.
 */
package anger;

import org.json.JSONObject;

public class ConfigStore {
    public static ConfigStore instance = new ConfigStore();

    public JSONObject config = new JSONObject();
    public boolean enabled = false;
    public JSONObject tips = new JSONObject();

    public JSONObject getConfig() {
        return config;
    }

    public static ConfigStore getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public JSONObject getTips() {
        return tips;
    }
}
