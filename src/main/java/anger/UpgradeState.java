package anger;

import android.content.SharedPreferences;

/** What the version checks keep: the settings version in use, the server line that answered first, the prompt mode. */
public class UpgradeState {
    public static UpgradeState instance = new UpgradeState();

    public int mode = 0;
    public int lineIndex = 0;
    public String extraInfo = "";

    public static UpgradeState getInstance() {
        return instance;
    }

    public void saveLineIndex(String version, int index) {
        lineIndex = index;
        prefs().edit().putInt("line" + version, index).apply();
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getVersion() {
        return prefs().getString("version", "");
    }

    public void setVersion(String version) {
        prefs().edit().putString("version", version).apply();
    }

    public SharedPreferences prefs() {
        return art.MainApplication.getInstance().getSharedPreferences("UpgradeState", 0);
    }
}
