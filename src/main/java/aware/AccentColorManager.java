package aware;

import android.app.Activity;

import hyh.ph.bn.R;

/** Sets the day or night theme on an activity, so that its theme_color_* attributes resolve to that theme's colours. */
public class AccentColorManager {
    private static final AccentColorManager instance = new AccentColorManager();

    public static AccentColorManager getInstance() {
        return instance;
    }

    public void applyTheme(boolean light, Activity activity) {
        activity.setTheme(light ? R.style.DayTheme : R.style.NightTheme);
    }
}
