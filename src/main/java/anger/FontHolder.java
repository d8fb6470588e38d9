/*
 * One shared holder of a typeface that stays null until set; getInstance, get and instance all
 * return the same object.
 */
package anger;

import android.graphics.Typeface;

public class FontHolder {
    public static FontHolder instance = new FontHolder();

    public Typeface typeface = null;

    public static FontHolder getInstance() {
        return instance;
    }

    public static FontHolder get() {
        return instance;
    }

    public static FontHolder instance() {
        return instance;
    }
}
