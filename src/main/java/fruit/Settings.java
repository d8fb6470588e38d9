package fruit;

import android.content.SharedPreferences;

/**
 * The chart's indicator choices: the main chart's (first) and the sub chart's (second) indicator, and whether
 * the sub chart's panel shows. A choice is saved, then committed to the stored settings.
 */
public class Settings {

    public static final Settings instance = new Settings();

    public String first;
    public String second;

    public static Settings get() {
        return instance;
    }

    public SharedPreferences prefs() {
        return art.MainApplication.getInstance().getSharedPreferences("chart_indicators", 0);
    }

    public boolean isPanelVisible() {
        return prefs().getBoolean("panel_visible", true);
    }

    public void setPanelVisible(boolean visible) {
        prefs().edit().putBoolean("panel_visible", visible).apply();
    }

    public String getSelectedFirst() {
        return prefs().getString("first", story.Repository.get().getFirstItem(0));
    }

    public String getSelectedSecond() {
        return prefs().getString("second", story.Repository.get().getSecondItem(0));
    }

    public void saveFirst(String name) {
        first = name;
    }

    public void saveSecond(String name) {
        second = name;
    }

    public void commitFirst() {
        prefs().edit().putString("first", first).apply();
    }

    public void commitSecond() {
        prefs().edit().putString("second", second).apply();
    }
}
