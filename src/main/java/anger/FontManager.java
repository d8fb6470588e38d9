/*
 * Shared holder of three typefaces, each null until other code sets it; Fonts reads
 * numberTypeface, and both static getters return one instance.
 */
package anger;

import android.graphics.Typeface;

public class FontManager {
    public static FontManager instance = new FontManager();

    public Typeface numberTypeface = null;
    public Typeface typeface = null;
    public Typeface numberFont = null;

    public static FontManager getInstance() {
        return instance;
    }

    public static FontManager instance() {
        return instance;
    }
}
