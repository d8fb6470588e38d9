package fruit;

import android.content.res.Resources;

/** How the screen is laid out: compact on a phone-sized width (under 600dp), wide on a tablet. */
public class DisplaySettings {

    public static final DisplaySettings instance = new DisplaySettings();

    public static DisplaySettings getInstance() {
        return instance;
    }

    public boolean isCompactMode() {
        return Resources.getSystem().getConfiguration().screenWidthDp < 600;
    }
}
