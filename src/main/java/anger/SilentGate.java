package anger;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's server addresses, one list a kind, with the address in use of each kind and its place
 * in the list; {@link HostFailover} moves along a list when a request fails and keeps what worked.
 * Also the server lines' settings (hulda) and the data each line sent, kept by its code.
 */
public class SilentGate {

    public static final SilentGate instance = new SilentGate();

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

    public JSONObject hulda = new JSONObject();
    public HashMap<String, String> lines = new HashMap<>();
    public HashMap<String, Boolean> done = new HashMap<>();

    // The lists.
    public JSONArray quirinus = new JSONArray();
    public JSONArray carpusList = new JSONArray();
    public JSONArray deviation = new JSONArray();
    public JSONArray mastership = new JSONArray();
    public JSONArray laparotome = new JSONArray();
    public JSONArray telecon = new JSONArray();
    public JSONArray superfetate = new JSONArray();
    public JSONArray inanition = new JSONArray();
    public JSONArray peenge = new JSONArray();
    public JSONArray papillon = new JSONArray();
    public JSONArray magistracy = new JSONArray();

    // The address in use of each kind.
    public String lanital = "";
    public String carpus = "";
    public String biform = "";
    public String nous = "";
    public String grenadier = "";
    public String shammy = "";
    public String shamoy = "";
    public String nombles = "";
    public String helix = "";
    public String interrogator = "";
    public String backstairs = "";

    // Its place in the list.
    public int reluctate = 0;
    public int superego = 0;
    public int sahaptan = 0;
    public int supercontract = 0;
    public int armomancy = 0;
    public int procuratorship = 0;
    public int intersexuality = 0;
    public int abattage = 0;
    public int orphrey = 0;
    public int counterboy = 0;
    public int toluate = 0;

    public String biform(int index) {
        return quirinus.optString(index);
    }

    public String shamoy(int index) {
        return carpusList.optString(index);
    }

    public String carpus(int index) {
        return deviation.optString(index);
    }

    public String orphrey(int index) {
        return mastership.optString(index);
    }

    public String elaboration(int index) {
        return laparotome.optString(index);
    }

    public String armomancy(int index) {
        return telecon.optString(index);
    }

    public String nombles(int index) {
        return superfetate.optString(index);
    }

    public String procuratorship(int index) {
        return inanition.optString(index);
    }

    public String biedermeier(int index) {
        return peenge.optString(index);
    }

    public String toluate(int index) {
        return papillon.optString(index);
    }

    public String counterboy(int index) {
        return magistracy.optString(index);
    }

    // keeps what a line sent and whether that was its last part
    public void superego(String code, String data, boolean last) {
        lines.put(code, data);
        done.put(code, last);
    }
}
