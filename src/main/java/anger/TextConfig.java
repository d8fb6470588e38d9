/*
 * One shared holder of screen texts: a JSON map plus retry and network-error strings, all empty
 * until set.
 */
package anger;

import org.json.JSONObject;

public class TextConfig {
    public static TextConfig instance = new TextConfig();

    public JSONObject texts = new JSONObject();
    public String retryText = "";
    public String netErrorText = "";

    public static TextConfig getInstance() {
        return instance;
    }
}
