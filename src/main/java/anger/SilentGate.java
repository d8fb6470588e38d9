package anger;

import java.util.HashMap;

import org.json.JSONObject;

/** The server lines' settings (hulda) and the data each line sent, kept by its code. */
public class SilentGate {
    public static final SilentGate instance = new SilentGate();

    public JSONObject hulda = new JSONObject();
    public HashMap<String, String> lines = new HashMap<>();
    public HashMap<String, Boolean> done = new HashMap<>();

    public String baseUrl = "";

    public static SilentGate inebriate() {
        return instance;
    }

    public static SilentGate instance() {
        return instance;
    }

    // the address the app's web pages are under
    public String getBaseUrl() {
        return baseUrl;
    }

    // keeps what a line sent and whether that was its last part
    public void superego(String code, String data, boolean last) {
        lines.put(code, data);
        done.put(code, last);
    }
}
