package anger;

import android.graphics.Typeface;

/** The app's settings as the position list reads them: AppSettings' numbers and colour scheme, FontManager's number font. */
public class AppContext {

    public static final AppContext instance = new AppContext();

    public Typeface typeface;

    public static AppContext instance() {
        instance.typeface = FontManager.getInstance().numberTypeface;
        return instance;
    }

    public int getIntConfig(String key, int defValue) {
        return AppSettings.getInstance().getInt(key, defValue);
    }

    public String getDirection() {
        return AppSettings.getInstance().getColorScheme();
    }
}
