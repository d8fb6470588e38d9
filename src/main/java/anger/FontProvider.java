/*
 * One shared instance holding a general typeface and one for prices, both null until assigned.
 */
package anger;

import android.graphics.Typeface;

public class FontProvider {
    public static FontProvider instance = new FontProvider();

    public Typeface typeface = null;
    public Typeface priceTypeface = null;

    public static FontProvider getInstance() {
        return instance;
    }
}
