package photo;

import androidx.appcompat.app.AppCompatDelegate;

/** The app's night mode, switched on and off from the settings. */
public class ModeManager {
    public static ModeManager instance = new ModeManager();

    public static ModeManager getInstance() {
        return instance;
    }

    public void enable() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    public void disable() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
