package anger;

import android.graphics.Typeface;

/** The app's fonts ({@link FontManager}'s number font and text font), as the coupon pop-up reads them. */
public class TypefaceManager {

    public static final TypefaceManager instance = new TypefaceManager();

    public Typeface numberTypeface;
    public Typeface textTypeface;

    public static TypefaceManager getInstance() {
        instance.numberTypeface = FontManager.getInstance().numberTypeface;
        instance.textTypeface = FontManager.getInstance().typeface;
        return instance;
    }
}
