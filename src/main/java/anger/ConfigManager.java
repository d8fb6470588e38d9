/*
 * Shares one JSON settings object through a single instance; getConfig returns that object itself,
 * not a copy.
 */
package anger;

import org.json.JSONObject;

public class ConfigManager {
    public static ConfigManager instance = new ConfigManager();

    public JSONObject config = new JSONObject();

    public static ConfigManager getInstance() {
        return instance;
    }

    public JSONObject getConfig() {
        return config;
    }
}
