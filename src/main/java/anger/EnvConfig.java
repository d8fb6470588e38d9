package anger;

import org.json.JSONArray;

/** The server lines the app may use and the base address taken from the line that answered first. */
public class EnvConfig {
    public static EnvConfig instance = new EnvConfig();

    public JSONArray lines = new JSONArray();
    public String baseUrl = "";

    public static EnvConfig getInstance() {
        return instance;
    }

    public void load() {
        String line = lines.optString(UpgradeState.getInstance().lineIndex);
        if (!line.isEmpty()) {
            baseUrl = line;
        }
    }
}
